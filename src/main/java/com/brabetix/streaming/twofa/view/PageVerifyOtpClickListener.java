/*
 * Forwards debounced clicks on the whole verify-OTP page view to the fragment's
 * clickPageVerifyOtp, passing the clicked view along.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PageVerifyOtpClickListener extends DebouncingOnClickListener {
  public final VerifyOtpRegisterFragment target;

  public PageVerifyOtpClickListener(VerifyOtpRegisterFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.clickPageVerifyOtp(view);
  }
}
