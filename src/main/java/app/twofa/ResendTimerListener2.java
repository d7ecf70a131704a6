/*
 * Drives the resend timer of an OtpVerifyFragment. Each tick shows " in <time>" in the timer text.
 * When the countdown ends, the resend text is enabled and switched to the enabled color.
 */
package app.twofa;

import com.brabetix.streaming.R;

import app.auth.TimeFormatter;
import androidx.core.content.ContextCompat;

public final class ResendTimerListener2 implements TimeFormatter.CountdownListener {

    public final OtpVerifyFragment outer;

    public ResendTimerListener2(OtpVerifyFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onFinished() {
        OtpVerifyFragment frag = outer;
        frag.resendText.setEnabled(true);
        frag.resendText.setTextColor(ContextCompat.getColor(frag.requireContext(), R.color.twofa_resend_otp_enable));
    }

    @Override
    public void showTime(String formattedTime) {
        outer.timerText.setText(" in " + formattedTime);
    }

}
