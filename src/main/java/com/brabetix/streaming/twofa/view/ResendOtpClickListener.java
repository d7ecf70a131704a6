/*
 * Forwards debounced clicks on the resend-OTP text to the fragment's clickResendOtp; the clicked
 * view itself is not passed on.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ResendOtpClickListener extends DebouncingOnClickListener {
  public final VerifyOtpRegisterFragment target;

  public ResendOtpClickListener(VerifyOtpRegisterFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.clickResendOtp();
  }
}
