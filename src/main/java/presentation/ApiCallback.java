package presentation;

import android.app.Activity;

import com.brabetix.streaming.twofa.model.AckResponse;
import com.brabetix.streaming.twofa.view.ResponseCallback;

/**
 * Reply to the older PC-login screen's PIN check. U-304 gets a fixed message; success goes on
 * through the request's Tracker.
 */
public final class ApiCallback extends app.nav.ApiCallback<AckResponse> {

    public final ResponseCallback other;

    public ApiCallback(Activity activity, ResponseCallback listener, ResponseCallback other) {
        super(activity, AckResponse.class, "UN-%c000", listener);
        this.other = other;
    }

    @Override
    public final void onError(int status, AckResponse response) {
        if ("U-304".equals(errorCode(response))) {
            other.onError("Please login at PC/Mobile channel to change PIN.");
        } else {
            super.onError(status, response);
        }
    }

    @Override
    public final void onSuccess(int status, AckResponse response) {
        other.tracker.onPinVerified();
    }
}
