/*
 * Debounced click listener that ignores the tapped view and forwards each accepted tap to the
 * fragment's clickResendOtp.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ResendClickListener extends DebouncingOnClickListener {
  public final VerifyOtpMigrationFragment target;

  public ResendClickListener(VerifyOtpMigrationFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.clickResendOtp();
  }
}
