// Stand-in for the session-replay wrapper that runs a screen-change task as a Runnable.
package io.sentry.android.replay.capture;

public final class p_2 implements Runnable {
    private final q_2 task;

    public p_2(q_2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.invoke();
    }
}
