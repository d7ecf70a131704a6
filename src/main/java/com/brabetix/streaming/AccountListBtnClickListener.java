/*
 * Forwards debounced taps on the R.id.account_list_show_hide view to
 * MainActivity.clickShowHideAccountList, a handler that two other bound views also reach.
 */
package com.brabetix.streaming;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AccountListBtnClickListener extends DebouncingOnClickListener {
  public final MainActivity activity;

  public AccountListBtnClickListener(MainActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.clickShowHideAccountList();
  }
}
