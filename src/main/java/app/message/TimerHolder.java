package app.message;

import java.util.Timer;

/**
 * Holds the one running timer of a periodic job (session refresh, action flush), so that a new
 * schedule can stop the old one first.
 */
public final class TimerHolder {
    public Timer timer;

    /**
     * Stops the held timer, if any; the holder is then empty.
     */
    public final void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
