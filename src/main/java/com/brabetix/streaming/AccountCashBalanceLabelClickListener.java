/*
 * Forwards debounced taps on the R.id.main_curr_acc_cashbalance_label view to
 * MainActivity.clickShowHideAccountDetail, so the label and the R.id.main_curr_acc_cashbalance
 * view react the same way.
 */
package com.brabetix.streaming;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AccountCashBalanceLabelClickListener extends DebouncingOnClickListener {
  public final MainActivity activity;

  public AccountCashBalanceLabelClickListener(MainActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.clickShowHideAccountDetail();
  }
}
