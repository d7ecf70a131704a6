/*
 * Forwards debounced taps on the R.id.textTrading view to MainActivity.clickShowHideAccountList,
 * sharing that handler with currectAccountNo and accountListBtn.
 */
package com.brabetix.streaming;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TextTradingClickListener extends DebouncingOnClickListener {
  public final MainActivity activity;

  public TextTradingClickListener(MainActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.clickShowHideAccountList();
  }
}
