package com.brabetix.streaming.mymenu.stockscreener.follow;

/**
 * One queued follow change. It runs at most once, whether the throttle passes it on or flush sends
 * it early.
 */
public abstract class FollowAction {
    public boolean done;

    public abstract void execute();

    /**
     * Runs the action now unless it already ran.
     */
    public final void flush() {
        if (!done) {
            execute();
        }
        done = true;
    }
}
