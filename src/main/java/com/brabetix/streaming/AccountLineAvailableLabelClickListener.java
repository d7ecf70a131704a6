/*
 * Forwards debounced taps on the R.id.main_curr_acc_line_label view to
 * MainActivity.clickShowHideAccountDetail, matching the listener on R.id.main_curr_acc_line.
 */
package com.brabetix.streaming;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AccountLineAvailableLabelClickListener extends DebouncingOnClickListener {
  public final MainActivity activity;

  public AccountLineAvailableLabelClickListener(MainActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.clickShowHideAccountDetail();
  }
}
