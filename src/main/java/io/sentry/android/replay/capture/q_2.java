// Stand-in for the session-replay task run when the reported screen changes: the recording it would update is
// not rebuilt (see a_2), so invoke() records nothing.
package io.sentry.android.replay.capture;

public final class q_2 {
    public final Object previous;
    public final String screen;
    public final a_2 strategy;

    public q_2(Object previous, String screen, a_2 strategy) {
        this.previous = previous;
        this.screen = screen;
        this.strategy = strategy;
    }

    public void invoke() {
    }
}
