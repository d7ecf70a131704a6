// Stand-in for the session-replay wrapper that runs background work and logs, rather than throws, its failure.
package io.sentry.android.replay.util;

import android.util.Log;

public final class h_2 implements Runnable {
    private final Runnable task;
    private final String name;

    public h_2(Runnable task, String name) {
        this.task = task;
        this.name = name;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (Throwable e) {
            Log.e("Sentry", "Failed to execute task " + name, e);
        }
    }
}
