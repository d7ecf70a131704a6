package jc;

import android.content.Context;
import android.view.OrientationEventListener;

import com.brabetix.streaming.realtime.SumFragment;
import com.brabetix.streaming.util.BackgroundExecutor;

import app.event.BooleanEvent;
import app.message.RealtimeDispatcher;
import app.session2.Session;

/**
 * Watches the device angle while the market summary is shown. Turning the phone sideways marks the
 * page not ready and publishes a false BooleanEvent; any other angle marks it ready. Tablets are
 * left alone.
 */
public final class OrientationListener extends OrientationEventListener {
    public final SumFragment owner;

    public OrientationListener(SumFragment owner, Context context) {
        // A rate of 3 is SensorManager.SENSOR_DELAY_NORMAL.
        super(context, 3);
        this.owner = owner;
    }

    @Override
    public final void onOrientationChanged(int angle) {
        SumFragment fragment = this.owner;
        if (BackgroundExecutor.isTablet(fragment.requireContext())) {
            return;
        }
        if (!fragment.getUserVisibleHint()) {
            fragment.ready = true;
            return;
        }
        // angle is 0 to 359, or -1 when the device lies flat. Logged in, within 30 degrees of 0 or
        // 180 counts as sideways; logged out, within 30 degrees of 90 or 270.
        boolean loggedIn = Session.getInstance().loggedIn;
        boolean sideways = loggedIn
                ? (angle > 330 || angle < 30 || (angle > 150 && angle < 210)) && angle != -1
                : ((angle > 60 && angle < 120) || (angle > 240 && angle < 300)) && angle != -1;
        if (sideways) {
            fragment.ready = false;
            ((RealtimeDispatcher) fragment.streamer.helper).publishEvent(new BooleanEvent(false));
        } else {
            fragment.ready = true;
        }
    }
}
