/*
 * Handles the reply to an OTP request for VerifyOtpFragment. On a time sync it stores the two
 * returned strings on the fragment, builds the info message with the destination in bold, and
 * starts the resend countdown. On an invalid session it asks the host to show the expiry. Both
 * paths return early once the fragment is detached.
 */
package app.twofa;

import android.text.SpannableString;

import app.auth.DeviceRegistrationPresenter;

import com.bumptech.glide.manager.f_2;
import com.brabetix.streaming.R;

import java.util.List;

public final class OtpRequestListener implements DeviceRegistrationPresenter.OtpCallback {
    public final VerifyOtpFragment fragment;
    public final List maskRules;

    public OtpRequestListener(VerifyOtpFragment fragment, List maskRules) {
        this.fragment = fragment;
        this.maskRules = maskRules;
    }

    @Override
    public final void onTimeSynced(String str, String str2, long expireRaw) {
        VerifyOtpFragment fragment = this.fragment;
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.dismissProgress();
        fragment.otpTarget = str;
        fragment.otpDestination = str2;
        // The displayed value is str passed through f_2 together with maskRules.
        String displayMask = f_2.formatPhoneNumber(f_2.splitPhoneNumber(str, maskRules));
        Object[] messageArgs = {fragment.otpDestination, displayMask};
        String message = fragment.getString(R.string.info_verify_otp, messageArgs);
        SpannableString spannable = VerifyOtpFragment.buildBoldSpan(fragment, message, fragment.otpDestination);
        fragment.messageView.setText(spannable);
        // expireRaw is in seconds: startResendTimer multiplies it by 1000, so 60 becomes a 60000
        // ms countdown.
        VerifyOtpFragment.startResendTimer(fragment, expireRaw);
    }

    @Override
    public final void onSessionInvalid() {
        VerifyOtpFragment fragment = this.fragment;
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.dismissProgress();
        fragment.host.showSessionExpired();
    }
}
