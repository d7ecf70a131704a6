/*
 * Forwards debounced taps on the R.id.account_info_close view to
 * MainActivity.clickShowHideAccountDetail, the same call that five other bound views make.
 */
package com.brabetix.streaming;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AccountInfoCloseClickListener extends DebouncingOnClickListener {
  public final MainActivity activity;

  public AccountInfoCloseClickListener(MainActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.clickShowHideAccountDetail();
  }
}
