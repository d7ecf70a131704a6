package app.task;

import android.content.Context;

/**
 * Stand-in for the ART profile write that DispatchRunnable's start-up branch runs on its one-thread
 * executor: androidx.profileinstaller is not served here and the host has no ART profile, so it
 * keeps the context and writes nothing.
 */
public final class ContextTask implements Runnable {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
