/*
 * Reacts to VerifyOtpFragment's resend countdown: each tick writes the remaining time into the
 * timer text, and at the end the resend link is enabled again and recoloured.
 */
package app.twofa;

import android.content.Context;

import app.auth.TimeFormatter;
import androidx.core.content.ContextCompat;

import com.brabetix.streaming.R;

public final class ResendTimerListener implements TimeFormatter.CountdownListener {
    public final VerifyOtpFragment owner;

    public ResendTimerListener(VerifyOtpFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFinished() {
        VerifyOtpFragment fragment = this.owner;
        fragment.resendView.setEnabled(true);
        Context context = fragment.requireContext();
        // The enable colour replaces the disable colour set by startResendTimer.
        int color = ContextCompat.getColor(context, R.color.twofa_resend_otp_enable);
        fragment.resendView.setTextColor(color);
    }

    @Override
    public final void showTime(String timeString) {
        VerifyOtpFragment fragment = this.owner;
        // For a timeString of "00:30" the text becomes " in 00:30".
        String str = " in " + timeString;
        fragment.timerText.setText(str);
    }
}
