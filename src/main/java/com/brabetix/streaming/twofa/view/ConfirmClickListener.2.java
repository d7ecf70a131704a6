package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced confirm button click, passed to clickConfirm with the clicked view.
 */
public final class ConfirmClickListener extends DebouncingOnClickListener {
  public final VerifyOtpMigrationFragment target;

  public ConfirmClickListener(VerifyOtpMigrationFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.clickConfirm(p0);
  }
}
