// Stand-in for Firebase Performance's transport (firebase-perf is not served, and no performance data is sent
// anywhere): a finishes its start, after which it counts as initialized; e is the queued form of the same step.
package com.google.firebase.perf.transport;

public class TransportManager {
    public volatile boolean initialized;

    public static void a(TransportManager manager) {
        manager.initialized = true;
    }

    public static void e(TransportManager manager) {
        a(manager);
    }
}
