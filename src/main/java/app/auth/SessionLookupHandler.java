package app.auth;

import android.app.Activity;

import app.nav.ApiCallback;
import app.nav.ErrorListener;
import app.twofa.ErrorForwarder;

import com.brabetix.streaming.twofa.model.BaseResponse;

/**
 * Result of looking up the 2FA session of a PC login session reference. Success reaches the
 * requesting screen's SessionCallback; errors go to the listener with ApiCallback's messages.
 */
public final class SessionLookupHandler extends ApiCallback {

    public final ErrorForwarder target;

    public SessionLookupHandler(Activity activity, ErrorListener listener, ErrorForwarder target) {
        super(activity, BaseResponse.class, listener);
        this.target = target;
    }

    @Override
    public final void onSuccess(int status, Object args) {
        target.callback.onSuccess();
    }
}
