// Stand-in for Firebase Performance's app-start trace (firebase-perf is not served, and no performance data is
// sent anywhere): each start step that the app's callbacks run on it records when it ran (uptime in ms).
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

public class AppStartTrace {
    public long firstDrawTime;
    public long preDrawTime;
    public long stepDTime;

    public static void b(AppStartTrace trace) {
        trace.preDrawTime = SystemClock.uptimeMillis();
    }

    public static void d(AppStartTrace trace) {
        trace.stepDTime = SystemClock.uptimeMillis();
    }

    public static void e(AppStartTrace trace) {
        trace.firstDrawTime = SystemClock.uptimeMillis();
    }

    /** Logs a finished start-up trace metric; the stand-in's transport sends nothing, so it is dropped. */
    public static void a(AppStartTrace trace, com.google.firebase.perf.v1.TraceMetric.Builder metric) {
    }
}
