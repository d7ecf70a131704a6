/*
 * Forwards debounced taps on the R.id.account_detail_show_hide view to
 * MainActivity.clickShowHideAccountDetail, and holds the activity until unbind() detaches it.
 */
package com.brabetix.streaming;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AccountDetailBtnClickListener extends DebouncingOnClickListener {
  public final MainActivity activity;

  public AccountDetailBtnClickListener(MainActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.clickShowHideAccountDetail();
  }
}
