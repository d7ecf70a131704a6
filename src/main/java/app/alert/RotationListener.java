/*
 * Watches device orientation for SumFragment and keeps its active flag in step. On phones, while
 * the fragment is visible, certain angle ranges clear active and publish BooleanEvent(false) on
 * the fragment's bus. Which ranges count depends on whether the session is logged in.
 */
package app.alert;

import android.content.Context;
import android.view.OrientationEventListener;

import app.event.BooleanEvent;
import app.message.RealtimeDispatcher;
import app.session2.Session;

import com.brabetix.streaming.util.BackgroundExecutor;

public final class RotationListener extends OrientationEventListener {
    public final SumFragment owner;

    public RotationListener(SumFragment sumFragment, Context context) {
        // Rate 3 is SensorManager.SENSOR_DELAY_NORMAL.
        super(context, 3);
        this.owner = sumFragment;
    }

    @Override // android.view.OrientationEventListener
    public final void onOrientationChanged(int i) {
        SumFragment sumFragment = this.owner;
        // Tablets ignore orientation entirely, and active is left as it is.
        if (BackgroundExecutor.isTablet(sumFragment.requireContext())) {
            return;
        }
        if (!sumFragment.getUserVisibleHint()) {
            sumFragment.active = true;
            return;
        }
        boolean z = Session.getInstance().loggedIn;
        // Logged out, angles in (60,120) or (240,300) trigger; logged in, angles above 330, below
        // 30 or in (150,210) do. The value -1 is ORIENTATION_UNKNOWN and never triggers. Example:
        // logged in, 10 degrees triggers, while 90 sets active to true.
        if (!z ? ((i > 60 && i < 120) || (i > 240 && i < 300)) && i != -1 : ((i > 330 || i < 30 || (i > 150 && i < 210)) && i != -1)) {
            sumFragment.active = false;
            ((RealtimeDispatcher) sumFragment.getBus().helper).publishEvent(new BooleanEvent(false));
        } else {
            sumFragment.active = true;
        }
    }
}
