/*
 * Forwards taps on the R.id.main_curr_acc_line view to MainActivity.clickShowHideAccountDetail,
 * with Butter Knife's debouncing base class swallowing rapid repeat taps.
 */
package com.brabetix.streaming;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AccountLineAvailableClickListener extends DebouncingOnClickListener {
  public final MainActivity activity;

  public AccountLineAvailableClickListener(MainActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.clickShowHideAccountDetail();
  }
}
