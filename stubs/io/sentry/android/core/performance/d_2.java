// Stand-in for the shrunk app-start metrics of a later Sentry than the served 7.14.0 (whose AppStartMetrics keeps
// this state private and runs the same check itself): the count of open activities u, the launched-in-foreground
// flag e, the app-start profiler p and the continuous profiler q, as the app-start check in
// app/bootstrap/DispatchRunnable.kt (kind 2) reads them. Nothing in the app creates one.
package io.sentry.android.core.performance;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class d_2 {
    public final AtomicInteger u = new AtomicInteger();
    public boolean e;
    public Profiler p;
    public ContinuousProfiler q;

    /** i tells whether the profiler runs; close stops it. */
    public static class Profiler implements Closeable {
        public final AtomicBoolean i = new AtomicBoolean();

        @Override
        public void close() {
            i.set(false);
        }
    }

    /** q tells whether the profiler runs; a stops it (at once when given true). */
    public static class ContinuousProfiler {
        public boolean q;

        public void a(boolean now) {
            q = false;
        }
    }
}
