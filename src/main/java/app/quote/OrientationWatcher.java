/*
 * Watches device rotation for a QuoteFragment on phones and updates its active flag. When the
 * fragment is visible and the angle falls in a switching range for the current login state, it
 * clears active and publishes a false BooleanEvent through the fragment's stream helper. Every
 * other phone case sets active to true.
 */
package app.quote;

import android.content.Context;
import android.view.OrientationEventListener;

import app.message.RealtimeDispatcher;

import com.brabetix.streaming.util.BackgroundExecutor;

import app.session2.Session;

import app.event.BooleanEvent;

public final class OrientationWatcher extends OrientationEventListener {
    public final QuoteFragment fragment;

    public OrientationWatcher(QuoteFragment fragment, Context context) {
        // 3 is SensorManager.SENSOR_DELAY_NORMAL, the sampling rate for orientation updates.
        super(context, 3);

        this.fragment = fragment;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        QuoteFragment f = fragment;
        // Tablets are skipped entirely, and active is left as it was.
        if (!BackgroundExecutor.isTablet(f.requireContext())) {
            if (!f.getUserVisibleHint()) {
                f.active = true;
            } else {
                // flag is 1 when the angle lies in the ranges that trigger the layout switch
                int flag;
                if (Session.getInstance().loggedIn) {
                    // When logged in, flag is 1 below 30, above 330, or strictly between 150 and
                    // 210 degrees. Example: 10 gives 1, 90 gives 0.
                    flag = (orientation <= 330 && orientation >= 30 && (orientation <= 150 || orientation >= 210)) ? 0 : 1;
                } else {
                    // When logged out, flag is 1 strictly between 60 and 120 or between 240 and
                    // 300 degrees. Example: 90 gives 1, 10 gives 0.
                    flag = (orientation <= 60 || orientation >= 120) && (orientation <= 240 || orientation >= 300) ? 0 : 1;
                }

                if (flag != 0) {
                    // -1 is ORIENTATION_UNKNOWN, reported when the angle cannot be determined; it
                    // reaches this branch only when logged in and sets active rather than
                    // publishing.
                    if (orientation == -1) {
                        f.active = true;
                    } else {
                        f.active = false;
                        // The helper must be a RealtimeDispatcher or this cast throws.
                        RealtimeDispatcher s = (RealtimeDispatcher) f.streamManager.helper;
                        s.publishEvent(new BooleanEvent(false));
                    }
                } else {
                    f.active = true;
                }
            }
        }
    }
}
