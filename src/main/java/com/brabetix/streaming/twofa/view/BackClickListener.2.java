package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced back button click, passed to clickBack with the clicked view.
 */
public final class BackClickListener extends DebouncingOnClickListener {
  public final VerifyOtpMigrationFragment target;

  public BackClickListener(VerifyOtpMigrationFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.clickBack(p0);
  }
}
