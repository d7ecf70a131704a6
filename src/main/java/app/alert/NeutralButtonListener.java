package app.alert;

import android.util.Log;

import rx.functions.Action1;

/**
 * Error action of the ticker's trade stream: the error is logged and the stream ends, as with the
 * price stream's EventContextLoader.
 */
public final class NeutralButtonListener implements Action1<Throwable> {

    @Override
    public void call(Throwable error) {
        Log.w("RealtimeTicker", "Ticker trade error", error);
    }
}
