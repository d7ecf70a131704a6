/*
 * Forwards debounced taps on the R.id.main_curr_acc_no view to
 * MainActivity.clickShowHideAccountList, the same method that accountListBtn and textTrading
 * trigger.
 */
package com.brabetix.streaming;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CurrentAccountNoClickListener extends DebouncingOnClickListener {
  public final MainActivity activity;

  public CurrentAccountNoClickListener(MainActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.clickShowHideAccountList();
  }
}
