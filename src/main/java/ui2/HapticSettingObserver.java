/*
 * Keeps HapticFeedback.hapticEnabled in step with the system haptic feedback setting whenever
 * onChange runs.
 */
package ui2;

import android.database.ContentObserver;
import android.provider.Settings;

public final class HapticSettingObserver extends ContentObserver {

    public final HapticFeedback feedback;


    public HapticSettingObserver(HapticFeedback feedback) {
        super(null);
        this.feedback = feedback;
    }

    @Override
    public void onChange(boolean selfChange) {
        // A missing setting reads as 0, so only a stored 1 enables feedback.
        feedback.hapticEnabled = Settings.System.getInt(feedback.activity.getContentResolver(),
                Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) == 1;
    }
}
