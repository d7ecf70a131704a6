package chart;

import androidx.activity.OnBackPressedCallback;

import app.message.RealtimeDispatcher;
import app.event.BooleanEvent;

import com.brabetix.streaming.popupactivity.RealtimeBigChartActivity;

/**
 * Back on the big chart closes it the way its logo does: the screen underneath is told with a
 * BooleanEvent(true), then the activity finishes.
 */
public final class BigChartBackCallback extends OnBackPressedCallback {
    public final RealtimeBigChartActivity activity;

    public BigChartBackCallback(RealtimeBigChartActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        ((RealtimeDispatcher) activity.streamingSession.helper).publishEvent(new BooleanEvent(true));
        activity.finish();
    }
}
