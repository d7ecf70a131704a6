// Stand-in for the shrunk Sentry profiler handle whose timeout task ends the running profile: a hands on to the served
// AndroidProfiler.endAndCollect (performance data, timed out).
package io.sentry.android.core;

import io.sentry.PerformanceCollectionData;

import java.util.List;

public class o_2 {
    public final AndroidProfiler profiler;

    public o_2(AndroidProfiler profiler) {
        this.profiler = profiler;
    }

    public AndroidProfiler.ProfileEndData a(List<PerformanceCollectionData> data, boolean isTimeout) {
        return profiler.endAndCollect(isTimeout, data);
    }
}
