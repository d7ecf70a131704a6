/*
 * Handles the answer to a one-time-password send made from VerifyOtpFragment. An invalid session
 * shows the host's session-expired screen. A successful send fills the fragment's message with the
 * destination in bold and starts the resend countdown.
 */
package app.twofa;

import com.brabetix.streaming.R;

import java.util.List;

import app.auth.DeviceRegistrationPresenter;

public final class OtpSentCallback implements DeviceRegistrationPresenter.OtpCallback {
    public final List brokerList;
    public final VerifyOtpFragment fragment;

    public OtpSentCallback(VerifyOtpFragment fragment, List brokerList) {
        this.fragment = fragment;
        this.brokerList = brokerList;
    }

    @Override
    public void onSessionInvalid() {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.dismissProgress();
        fragment.host.showSessionExpired();
    }

    @Override
    public void onTimeSynced(String reason, String maskedPhone, long expiresAt) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.dismissProgress();
        fragment.otpTarget = reason;
        fragment.otpDestination = maskedPhone;
        // vendor is built from reason and brokerList and is filled into the message after the
        // destination.
        String vendor = com.bumptech.glide.manager.f_2.formatPhoneNumber(com.bumptech.glide.manager.f_2.splitPhoneNumber(reason, brokerList));
        String formatted = fragment.getString(R.string.info_verify_otp, new Object[]{fragment.otpDestination, vendor});
        fragment.messageView.setText(VerifyOtpFragment.buildBoldSpan(fragment, formatted, fragment.otpDestination));
        // expiresAt is passed unchanged to the countdown.
        VerifyOtpFragment.startResendTimer(fragment, expiresAt);
    }
}
