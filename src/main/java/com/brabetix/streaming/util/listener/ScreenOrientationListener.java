/*
 * Turns raw device orientation angles into one of two modes, and calls onModeChanged only when the
 * mode differs from the previous reading. Which angle ranges count as PORTRAIT depends on whether
 * the Session singleton reports a logged-in user, so the same angle can map to different modes.
 * The first reading only records lastMode and makes no callback. enable and disable act only when
 * the sensor can report orientation, and they print any exception rather than throw it.
 */
package com.brabetix.streaming.util.listener;

import android.content.Context;
import android.view.OrientationEventListener;

import app.session2.Session;

public abstract class ScreenOrientationListener extends OrientationEventListener {

    /**
     * Null until the first reading; after that it holds the mode last recorded, which is what each
     * new reading is compared against.
     */
    public OrientationMode lastMode;

    public enum OrientationMode {
        PORTRAIT(1), USER(2);
        final int value;

        OrientationMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public abstract void onModeChanged(OrientationMode mode);

    @Override
    public final void disable() {
        try {
            if (canDetectOrientation()) {
                super.disable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void enable() {
        try {
            if (canDetectOrientation()) {
                super.enable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ScreenOrientationListener(Context context, int rate) {
        super(context, rate);
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        OrientationMode newMode;
        if (Session.getInstance().loggedIn) {
            // Logged in, angles near 0 (above 330 or below 30) or near 180 (between 150 and 210,
            // exclusive) give PORTRAIT; for example 200 gives PORTRAIT and 90 gives USER. An
            // unknown orientation (-1) passes the below-30 test but is excluded here, so it gives
            // USER.
            if ((orientation > 330 || orientation < 30 || (orientation > 150 && orientation < 210))
                    && orientation != -1) {
                newMode = OrientationMode.PORTRAIT;
            } else {
                newMode = OrientationMode.USER;
            }
        } else {
            // Not logged in, the ranges move to near 90 and 270 degrees: 100 gives PORTRAIT and 0
            // gives USER.
            if (((orientation > 60 && orientation < 120) || (orientation > 240 && orientation < 300))
                    && orientation != -1) {//orientation != -1 is unnecessary
                newMode = OrientationMode.PORTRAIT;
            } else {
                newMode = OrientationMode.USER;
            }
        }

        // the first init time
        if (lastMode == null) {
            lastMode = newMode;
        } else if (lastMode != newMode) { // compare the last state to now state
            onModeChanged(newMode);
            lastMode = newMode;
        }
    }

}
