package presenter;

import android.app.Activity;

import com.brabetix.streaming.twofa.model.TelNoInfoResponse;
import com.brabetix.streaming.twofa.view.GetTelNoCallback;

import app.nav.ApiCallback;
import contract.TelNoView;

/**
 * Answer to the older phone-confirmation screen's tel-no lookup: the number goes to the screen's
 * GetTelNoCallback; a failure shows its message on the screen.
 */
public final class TelNoHandler extends ApiCallback<TelNoInfoResponse> {
    public final GetTelNoCallback callback;

    public TelNoHandler(Activity activity, TelNoView view, GetTelNoCallback callback) {
        super(activity, TelNoInfoResponse.class, "UN-%c000", view);
        this.callback = callback;
    }

    @Override
    public final void onSuccess(int code, TelNoInfoResponse response) {
        callback.onTelNo(response.getResult().getTelNo());
    }
}
