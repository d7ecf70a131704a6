/*
 * Passes each click that the debouncing base class lets through to the dialog fragment's
 * clickRootContent, ignoring the clicked view argument.
 */
package com.brabetix.streaming.moremenu.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RootContentClickListener extends DebouncingOnClickListener {
  public final ValidatePasswordForFingerprintDialogFragment target;

  public RootContentClickListener(ValidatePasswordForFingerprintDialogFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    this.target.clickRootContent();
  }
}
