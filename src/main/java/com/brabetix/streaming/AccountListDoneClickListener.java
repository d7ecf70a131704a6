/*
 * Forwards debounced taps on the R.id.account_list_done view to MainActivity.clickAccountListDone,
 * the one view MainActivity_ViewBinding wires to that method.
 */
package com.brabetix.streaming;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AccountListDoneClickListener extends DebouncingOnClickListener {
  public final MainActivity activity;

  public AccountListDoneClickListener(MainActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.clickAccountListDone();
  }
}
