/*
 * Forwards a click on a bound view to the dialog fragment's clickDisclaimerDetail method. The
 * ButterKnife base class filters out rapid repeat clicks before doClick runs.
 */
package com.brabetix.streaming.moremenu.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DisclaimerDetailClickListener extends DebouncingOnClickListener {
  public final ValidatePasswordForFingerprintDialogFragment target;

  public DisclaimerDetailClickListener(ValidatePasswordForFingerprintDialogFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    this.target.clickDisclaimerDetail();
  }
}
