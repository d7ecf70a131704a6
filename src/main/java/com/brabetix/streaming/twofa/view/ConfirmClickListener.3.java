package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes debounced confirm-button clicks to clickConfirm on the fragment.
 */
public final class ConfirmClickListener extends DebouncingOnClickListener {
  public final VerifyOtpRegisterFragment target;

  public ConfirmClickListener(VerifyOtpRegisterFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.clickConfirm(view);
  }
}
