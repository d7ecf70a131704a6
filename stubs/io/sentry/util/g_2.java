// Stand-in for the shrunk Sentry lazy evaluator: a() gives the value that its function type's d() computes, once.
package io.sentry.util;

public final class g_2<T> {
    private final a_2 evaluator;
    private T value;

    public g_2(a_2 evaluator) {
        this.evaluator = evaluator;
    }

    @SuppressWarnings("unchecked")
    public synchronized T a() {
        if (value == null) {
            value = (T) evaluator.d();
        }
        return value;
    }

    public interface a_2 {
        Object d();
    }
}
