/*
 * Handles the result of an OTP resend for an OtpVerifyFragment, with the same steps as
 * OtpRequestListener2. On success it stores the returned phone number, rebuilds the info message
 * with the bolded number and the reference formatted using otpRefs, and restarts the resend
 * countdown. On an invalid session it shows session expiry. Neither path does anything once the
 * fragment has no activity.
 */
package app.twofa;

import com.bumptech.glide.manager.f_2;
import com.brabetix.streaming.R;

import app.auth.DeviceRegistrationPresenter;

import java.util.List;

public final class OtpResendListener implements DeviceRegistrationPresenter.OtpCallback {

    public final OtpVerifyFragment outer;
    public final List otpRefs;

    public OtpResendListener(OtpVerifyFragment outer, List otpRefs) {
        this.outer = outer;
        this.otpRefs = otpRefs;
    }

    @Override
    public void onTimeSynced(String refNumber, String phoneNumber, long currentTime) {
        OtpVerifyFragment frag = outer;
        if (frag.getActivity() == null) return;
        frag.dismissProgress();
        frag.phoneNumber = phoneNumber;

        // The reference number is processed together with the otpRefs list before it goes into the
        // message.
        String otpRefFormatted = f_2.formatPhoneNumber(f_2.splitPhoneNumber(refNumber, otpRefs));
        String message = frag.getString(R.string.info_verify_otp, frag.phoneNumber, otpRefFormatted);

        frag.titleText.setText(OtpVerifyFragment.boldSubstring(frag, message, frag.phoneNumber));

        OtpVerifyFragment.startResendCountdown(frag, currentTime);
    }

    @Override
    public void onSessionInvalid() {
        OtpVerifyFragment frag = outer;
        if (frag.getActivity() == null) return;
        frag.dismissProgress();
        frag.listener.showSessionExpired();
    }

}
