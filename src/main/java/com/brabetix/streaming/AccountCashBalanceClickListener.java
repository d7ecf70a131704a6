/*
 * Forwards debounced taps on the R.id.main_curr_acc_cashbalance view to
 * MainActivity.clickShowHideAccountDetail, the same handler that five other bound views use.
 */
package com.brabetix.streaming;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AccountCashBalanceClickListener extends DebouncingOnClickListener {
  public final MainActivity activity;

  public AccountCashBalanceClickListener(MainActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.clickShowHideAccountDetail();
  }
}
