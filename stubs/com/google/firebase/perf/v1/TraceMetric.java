// Stand-in for Firebase Performance's trace-metric message (firebase-perf is not served, and no performance data is
// sent anywhere): only the builder type that app.alert.ActionRunnable hands to AppStartTrace.
package com.google.firebase.perf.v1;

public final class TraceMetric {
    public static final class Builder {
    }
}
