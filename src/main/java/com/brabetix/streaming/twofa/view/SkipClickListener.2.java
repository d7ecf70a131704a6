package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced skip button click, passed to clickSkip with the clicked view.
 */
public final class SkipClickListener extends DebouncingOnClickListener {
  public final VerifyOtpMigrationFragment target;

  public SkipClickListener(VerifyOtpMigrationFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.clickSkip(p0);
  }
}
