package nd;

import android.app.Activity;

import com.brabetix.streaming.twofa.model.VerifyResponse;
import com.brabetix.streaming.twofa.view.VerifyOtpMigrationFragment;
import com.google.android.gms.common.util.Strings;

import app.nav.ApiCallback;
import app.nav.ErrorListener;
import app.twofa.ProgressFragment;
import c8.TokenCallback;

/**
 * Answer to the older migration OTP screen's register-device request: the 2FA session id it
 * returns becomes the screen's requestId, and the OTP for it is asked for; a blank id or a failure
 * shows an error.
 */
public final class DeviceRegisterCallback extends ApiCallback<VerifyResponse> {
    public final TokenCallback owner;

    public DeviceRegisterCallback(Activity activity, ProgressFragment view, TokenCallback owner) {
        super(activity, VerifyResponse.class, "LOGIN-%cF001", (ErrorListener) view);
        this.owner = owner;
    }

    @Override
    public final void onSuccess(int code, VerifyResponse response) {
        String sessionId = response.getResult().getTwoFaSessionId();
        if (Strings.isEmptyOrWhitespace(sessionId)) {
            listener.onError(formatErrorMessage());
            return;
        }
        VerifyOtpMigrationFragment fragment = (VerifyOtpMigrationFragment) owner.owner;
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.requestId = sessionId;
        fragment.clickResendOtp();
    }
}
