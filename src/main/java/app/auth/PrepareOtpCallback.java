/*
 * Handles the reply that opens a 2FA verification session and chains straight into requesting the
 * OTP. When the reply carries a non-blank session id, the id is stored on the OtpVerifyFragment
 * and passed as the token to the fragment presenter's requestOtp, with an OtpRequestListener2
 * built from the fragment's country list. A blank id sends the formatted error to the listener
 * instead.
 */
package app.auth;

import android.app.Activity;

import app.broker.Country;
import app.twofa.data.TwoFaData;
import app.nav.ApiCallback;
import app.nav.ErrorListener;
import app.twofa.OtpRequestListener2;
import app.twofa.OtpVerifyFragment;
import com.google.android.gms.common.util.Strings;
import com.brabetix.streaming.twofa.enums.DeviceAction;
import com.brabetix.streaming.twofa.model.VerificationSession;
import com.brabetix.streaming.twofa.model.VerifyResponse;

import java.util.List;

public final class PrepareOtpCallback extends ApiCallback {
    public final com.google.gson.internal.a_2 owner;

    public PrepareOtpCallback(Activity activity, ErrorListener listener, com.google.gson.internal.a_2 owner) {
        super(activity, VerifyResponse.class, "LOGIN-%cF001", listener);
        this.owner = owner;
    }

    @Override
    public final void deliver(int code, Object obj) {
        VerificationSession session = ((VerifyResponse) obj).getResult();
        if (!Strings.isEmptyOrWhitespace(session.getTwoFaSessionId())) {
            String token = session.getTwoFaSessionId();
            // The owner's screen must be an OtpVerifyFragment; a detached fragment ends the flow
            // with no callback.
            OtpVerifyFragment fragment = (OtpVerifyFragment) this.owner.screen;
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.maskedPhone = token;
            TwoFaData authData = fragment.twoFaData;
            DeviceAction action = authData.deviceAction;
            List<Country> list = authData.countries;
            // The device action from the fragment's TwoFaData decides between the DEVICE and OTP
            // endpoints in requestOtp.
            fragment.presenter.requestOtp(action, token, new OtpRequestListener2(fragment, list));
        } else {
            this.listener.onError(this.formatErrorMessage());
        }
    }
}
