package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced page background click, passed to clickPageVerifyOtp with the view.
 */
public final class PageClickListener extends DebouncingOnClickListener {
  public final VerifyOtpMigrationFragment target;

  public PageClickListener(VerifyOtpMigrationFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.clickPageVerifyOtp(p0);
  }
}
