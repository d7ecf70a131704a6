package pc;

import android.content.Context;
import android.view.OrientationEventListener;

import com.brabetix.streaming.realtime.quote.view.QuoteFragment;
import com.brabetix.streaming.util.BackgroundExecutor;

import app.event.BooleanEvent;
import app.message.RealtimeDispatcher;
import app.session2.Session;

/**
 * Watches the device angle while the quote screen is shown. Turning the phone sideways marks the
 * page not ready and publishes a false BooleanEvent; any other angle (or a flat device) marks it
 * ready. Tablets are left alone.
 */
public final class OrientationListener extends OrientationEventListener {
    public final QuoteFragment fragment;

    public OrientationListener(QuoteFragment fragment, Context context) {
        // A rate of 3 is SensorManager.SENSOR_DELAY_NORMAL.
        super(context, 3);
        this.fragment = fragment;
    }

    @Override
    public final void onOrientationChanged(int angle) {
        QuoteFragment f = fragment;
        if (BackgroundExecutor.isTablet(f.requireContext())) {
            return;
        }
        if (!f.getUserVisibleHint()) {
            f.ready = true;
            return;
        }
        // Logged in, within 30 degrees of 0 or 180 counts as sideways; logged out, within 30
        // degrees of 90 or 270.
        boolean sideways = Session.getInstance().loggedIn
                ? angle > 330 || angle < 30 || (angle > 150 && angle < 210)
                : (angle > 60 && angle < 120) || (angle > 240 && angle < 300);
        if (sideways && angle != -1) {
            f.ready = false;
            ((RealtimeDispatcher) f.streamingService.helper).publishEvent(new BooleanEvent(false));
        } else {
            f.ready = true;
        }
    }
}
