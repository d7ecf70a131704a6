/*
 * Holds the activity, a settings observer bound to this instance, and the hapticEnabled and
 * duration fields; the observer rewrites hapticEnabled when notified.
 */
package ui2;

import android.os.Vibrator;

import androidx.fragment.app.FragmentActivity;

/**
 * Haptic feedback helper class.
 */

public final class HapticFeedback {

    public final FragmentActivity activity;
    public Vibrator vibrator;
    public final HapticSettingObserver settingsObserver;
    public boolean hapticEnabled;
    public long duration;


    public HapticFeedback(FragmentActivity context) {
        this.activity = context;
        this.settingsObserver = new HapticSettingObserver(this);
    }
}
