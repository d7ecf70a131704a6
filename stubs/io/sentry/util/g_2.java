// Stand-in for the shrunk Sentry lazy evaluator's function type: d() computes the value once asked for.
package io.sentry.util;

public final class g_2 {
    private g_2() {}

    public interface a_2 {
        Object d();
    }
}
