/*
 * Runnable that, when run, calls navigateTo on the stored activity with the stored position, 0 and
 * false, so the call can be handed to any handler or executor.
 */
package com.brabetix.streaming.util;

import com.brabetix.streaming.MainActivity;

public final class ActivityPositionRunnable implements Runnable {
    public final MainActivity activity;
    public final int position;

    public ActivityPositionRunnable(MainActivity mainActivity,
                                    int position) {
        this.activity = mainActivity;
        this.position = position;
    }

    @Override
    public final void run() {
        int position = this.position;
        this.activity.navigateTo(position, 0, false);
    }
}
