// Stand-in for Firebase Performance's CPU gauge (firebase-perf is not served, and no performance data is sent
// anywhere): each reading that a task takes keeps the time and the process's CPU time (ms) used up to then.
package com.google.firebase.perf.session.gauges;

import android.os.Process;
import com.google.firebase.perf.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;

public class CpuGaugeCollector {
    public final ConcurrentLinkedQueue<long[]> readings = new ConcurrentLinkedQueue<>();

    /** A reading of a repeating collection. */
    public static void a(CpuGaugeCollector collector, Timer timer) {
        b(collector, timer);
    }

    /** A single reading. */
    public static void b(CpuGaugeCollector collector, Timer timer) {
        collector.readings.add(new long[] {timer.microsAt, Process.getElapsedCpuTime()});
    }
}
