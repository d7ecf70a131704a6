// Stand-in for Firebase Performance's memory gauge (firebase-perf is not served, and no performance data is sent
// anywhere): each reading that a task takes keeps the time and the heap in use at that time.
package com.google.firebase.perf.session.gauges;

import com.google.firebase.perf.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MemoryGaugeCollector {
    public final ConcurrentLinkedQueue<long[]> readings = new ConcurrentLinkedQueue<>();

    public static void b(MemoryGaugeCollector collector, Timer timer) {
        Runtime rt = Runtime.getRuntime();
        collector.readings.add(new long[] {timer.microsAt, (rt.totalMemory() - rt.freeMemory()) / 1024L});
    }
}
