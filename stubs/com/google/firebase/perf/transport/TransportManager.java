// Stand-in for Firebase Performance's transport (firebase-perf is not served, and no performance data is sent
// anywhere): a finishes its start, after which it counts as initialized.
package com.google.firebase.perf.transport;

public class TransportManager {
    public volatile boolean initialized;

    public static void a(TransportManager manager) {
        manager.initialized = true;
    }
}
