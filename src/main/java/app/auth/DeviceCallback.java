/*
 * Serves two requests with one class, chosen by the constructor used: the phone-number change
 * confirmation and a login session request. The mode field records which constructor ran and
 * decides how target is cast in both callbacks, so target is an EditTelNoListener in mode 0 and a
 * LoginActivityCallback in mode 1. In mode 0, success shows the result screen and a 401 shows
 * session expiry. In mode 1, success writes the session onto the app link and starts login, and
 * every error goes to the base class.
 */
package app.auth;

import android.app.Activity;

import com.brabetix.streaming.LoginActivityCallback;
import com.brabetix.streaming.twofa.model.ConfirmResponse;

import app.nav.ApiCallback;
import app.deeplink.AppLink;
import app.auth2.SessionResponse;
import app.twofa.EditTelNoFragment;
import app.twofa.EditTelNoListener;
import app.twofa.TwoFaResultFragment;

// mode 0: telephone number change result, mode 1: login session result
public final class DeviceCallback extends ApiCallback {

    public final int mode;
    public final Object target;


    public DeviceCallback(Activity activity, EditTelNoFragment validateFlag,
                          EditTelNoListener listener) {
        // This constructor gives the base class an error code format, while the mode 1 constructor
        // uses the three-argument form without one.
        super(activity, ConfirmResponse.class, "UN-%c000", validateFlag);

        mode = 0;
        target = listener;

    }

    public DeviceCallback(Activity activity, LoginActivityCallback listener,
                          LoginActivityCallback callback) {
        super(activity, SessionResponse.class, listener);

        mode = 1;
        target = callback;

    }

    @Override
    public void onError(int status, Object args) {
        switch (mode) {
        case 0: {
            ConfirmResponse response = (ConfirmResponse) args;
            if (status == 401) {
                // Only a 401 is handled here, and only while the fragment is attached; a 401 on a
                // detached fragment does nothing.
                final EditTelNoFragment form = ((EditTelNoListener) target).fragment;
                if (form.getActivity() != null) {
                    form.dismissProgress();
                    form.listener.showSessionExpired();
                }
            } else {
                // handel common error
                super.onError(status, response);
            }
            break;
        }
        case 1: {
            super.onError(status, args);

            break;
        }
        }
    }

    @Override
    public final void onSuccess(int status, Object args) {
        switch (mode) {
        case 0: {
            ConfirmResponse response = (ConfirmResponse) args;
            final EditTelNoListener wrapper = (EditTelNoListener) target;
            final EditTelNoFragment form = wrapper.fragment;

            if (form.getActivity() != null) {
                form.dismissProgress();
                // View type 2 is passed to the result fragment, and navigation happens only while
                // the fragment is attached.
                form.listener.navigateTo(
                        TwoFaResultFragment.createWithViewType(2));
            }
            break;
        }
        case 1: {

            final SessionResponse response = (SessionResponse) args;
            final LoginActivityCallback parent = (LoginActivityCallback) target;

            final String userref = response.getResult().getUserref();
            final String sessionId = response.getResult().getSessionId();
            final AppLink appLink = parent.appLink;
            // The user ref, session id and forceAuth are written onto the app link before
            // loginWithType runs, which itself gets only the auth mode and null.
            appLink.userref = userref;
            appLink.sessionId = sessionId;
            appLink.forceAuth = false;

            parent.loginActivity.loginWithType(appLink.authMode, null);

        }
        }
    }
}
