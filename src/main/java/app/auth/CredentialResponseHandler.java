package app.auth;

import android.app.Activity;

import app.nav.ApiCallback;
import app.nav.ErrorListener;
import app.twofa.PinCallbackAdapter;

import com.brabetix.streaming.twofa.model.BaseResponse;

/**
 * Result of the PIN credential check of a PC login. Success confirms the PIN to the screen's
 * PinCallback; errors go to the listener with ApiCallback's messages.
 */
public final class CredentialResponseHandler extends ApiCallback {

    public final PinCallbackAdapter target;

    public CredentialResponseHandler(Activity activity, ErrorListener listener, PinCallbackAdapter target) {
        super(activity, BaseResponse.class, listener);
        this.target = target;
    }

    @Override
    public final void onSuccess(int status, Object args) {
        target.callback.onConfirmed();
    }
}
