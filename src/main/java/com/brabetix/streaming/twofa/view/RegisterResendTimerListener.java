package com.brabetix.streaming.twofa.view;

import androidx.core.content.ContextCompat;

import com.brabetix.streaming.R;

import app.auth.TimeFormatter;

/**
 * Shows the resend countdown on VerifyOtpRegisterFragment; at the end, resend becomes tappable again in its
 * enabled colour.
 */
public final class RegisterResendTimerListener implements TimeFormatter.CountdownListener {
    public final VerifyOtpRegisterFragment fragment;

    public RegisterResendTimerListener(VerifyOtpRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFinished() {
        fragment.resendOtpTextview.setEnabled(true);
        fragment.resendOtpTextview.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.twofa_resend_otp_enable));
    }

    @Override
    public final void showTime(String time) {
        fragment.remainingTimeTextview.setText(" in " + time);
    }
}
