/*
 * Handles the result of an OTP request for an OtpVerifyFragment. On success it stores the phone
 * number and shows info_verify_otp with that number in bold and the reference formatted using
 * otpRefs. It then starts the resend countdown from the given current time. On an invalid session
 * it asks the host to show session expiry. Both paths return early once the fragment has lost its
 * activity.
 */
package app.twofa;

import com.bumptech.glide.manager.f_2;
import com.brabetix.streaming.R;

import app.auth.DeviceRegistrationPresenter;

import java.util.List;

public final class OtpRequestListener2 implements DeviceRegistrationPresenter.OtpCallback {

    public final OtpVerifyFragment outer;
    public final List otpRefs;

    public OtpRequestListener2(OtpVerifyFragment outer, List otpRefs) {
        this.outer = outer;
        this.otpRefs = otpRefs;
    }

    @Override
    public void onTimeSynced(String refNumber, String phoneNumber, long currentTime) {
        OtpVerifyFragment frag = outer;
        if (frag.getActivity() == null) return;
        frag.dismissProgress();
        frag.phoneNumber = phoneNumber;

        // The reference number is processed together with the otpRefs list before it is inserted
        // into the message.
        String otpRefFormatted = f_2.formatPhoneNumber(f_2.splitPhoneNumber(refNumber, otpRefs));
        String message = frag.getString(R.string.info_verify_otp, frag.phoneNumber, otpRefFormatted);

        frag.titleText.setText(OtpVerifyFragment.boldSubstring(frag, message, frag.phoneNumber));

        // The countdown starts from the time given in the callback, so the resend delay is
        // measured from that time.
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
