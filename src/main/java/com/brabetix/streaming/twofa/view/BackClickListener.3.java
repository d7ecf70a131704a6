package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes debounced back-button clicks to clickBack on the fragment.
 */
public final class BackClickListener extends DebouncingOnClickListener {
  public final VerifyOtpRegisterFragment target;

  public BackClickListener(VerifyOtpRegisterFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.clickBack(view);
  }
}
