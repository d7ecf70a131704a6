// Stand-in for the shrunk Sentry tracing helper's result holder (io.sentry.util.TracingUtils keeps its
// PropagationContextHolder private in the served 7.14.0): a scope callback leaves the propagation context in a.
package io.sentry.util;

import io.sentry.PropagationContext;

public final class q_2 {
    private q_2() {}

    public static final class a_2 {
        public PropagationContext a;
    }
}
