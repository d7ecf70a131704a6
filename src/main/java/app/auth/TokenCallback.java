/*
 * Handles the methods reply and continues the device-based two-factor chain. When a two-factor
 * session id is present, it fetches the registered devices with that id and hands the reply to
 * DeviceTokenCallback. The fragment, keys and session callback from the ErrorForwarder are copied
 * into an ErrorForwarderWithArgs together with the new session id, which carries them to that next
 * step. With no session id, or on U-602 or U-603, the error is reported through resultListener.
 */
package app.auth;

import android.app.Activity;

import com.google.android.gms.common.util.Strings;
import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.twofa.model.MethodsResponse;
import com.brabetix.streaming.twofa.model.TwoFaSessionInfo;
import com.brabetix.streaming.util.ClientInfoParams;

import app.nav.ApiCallback;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session.ValueHolder;
import app.twofa.ErrorForwarder;
import app.twofa.ErrorForwarderWithArgs;
import app.twofa.BaseTwoFaFragment;

public final class TokenCallback extends ApiCallback {

    public final ErrorForwarder resultListener;


    public TokenCallback(Activity activity, ErrorForwarder listener,
                         ErrorForwarder resultListener) {
        super(activity, MethodsResponse.class, "LOGIN-%cF012", listener);

        this.resultListener = resultListener;
    }

    @Override
    public final void onError(int status, Object args) {
        MethodsResponse response = (MethodsResponse) args;
        String errorCode = errorCode(response);
        // U-602 and U-603 are reported through resultListener with fixed text, whatever the status.
        if ("U-602".equals(errorCode)) {
            resultListener.onError("Invalid token or user mismatch");
        } else if ("U-603".equals(errorCode)) {
            resultListener.onError("Your session has been expired or terminated. Please re-login.");
        } else {
            // handel common error
            super.onError(status, response);
        }
    }

    @Override
    public final void onSuccess(int status, Object args) {
        MethodsResponse response = (MethodsResponse) args;
        TwoFaSessionInfo sessionInfo = response.getResult();

        // A session id that is empty or only whitespace counts as missing.
        if (!Strings.isEmptyOrWhitespace(sessionInfo.getTwoFaSessionId())) {
            String twoFaSessionId = sessionInfo.getTwoFaSessionId();

            final ErrorForwarder r1 = resultListener;

            final BaseTwoFaFragment fragment = r1.parent;
            final String firstKey = r1.firstKey;
            final String secondKey = r1.secondKey;
            final BaseTwoFaFragment.SessionCallback callback = r1.callback;
            final ValueHolder presenter = fragment.presenter;
            // The session id becomes the forwarder's fourth value, which DeviceTokenCallback reads
            // as thirdKey.
            ErrorForwarderWithArgs forwarder =
                    new ErrorForwarderWithArgs(fragment, firstKey, secondKey, twoFaSessionId, callback);

            Object protoFactory = presenter.scheduler;
            ClientInfoParams params = TwoFaRequests.getDevices(firstKey, twoFaSessionId);
            // The same forwarder is both the base-class listener and the state holder of
            // DeviceTokenCallback.
            ResultHandler client = (ResultHandler) presenter.capturer;
            ((RealtimeDispatcher) client.helper).getAsync(params,
                    new DeviceTokenCallback((Activity) presenter.state, forwarder, forwarder));

        } else {
            // Reported through resultListener with the base class's formatted message.
            resultListener.onError(formatErrorMessage());
        }
    }
}
