package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes debounced skip-button clicks to clickSkip on the fragment.
 */
public final class SkipClickListener extends DebouncingOnClickListener {
  public final VerifyOtpRegisterFragment target;

  public SkipClickListener(VerifyOtpRegisterFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.clickSkip(view);
  }
}
