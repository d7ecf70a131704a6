// Stand-in for the shrunk Sentry lazy-value holder's evaluator type: c() computes the value.
package io.sentry;

public final class l1_2 {
    private l1_2() {}

    public interface b_2 {
        Object c();
    }
}
