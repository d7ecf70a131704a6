// Stand-in for a shrunk Sentry holder that a lazy evaluator reads through: d.m() gives the value.
package io.sentry;

public class m1_2 {
    public final a_2 d;

    public m1_2(a_2 d) {
        this.d = d;
    }

    public interface a_2 {
        Object m();
    }
}
