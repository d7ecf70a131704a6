// Stand-in for Sentry's runtime manager under its shrunk name (newer Sentry versions have it; the served 7.14.0
// does not): b runs the callback a_3 and returns its value. Here no thread policy is relaxed around it.
package io.sentry.util.runtime;

public final class a_2 {
    public Object b(a_3 callback) {
        return callback.run();
    }

    public interface a_3 {
        Object run();
    }
}
