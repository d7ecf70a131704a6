/*
 * Forwards each click that passes the debounce to the fragment's selectShortSellSBL, ignoring
 * which view was clicked.
 */
package com.brabetix.streaming.buysell;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ShortSblClickListener extends DebouncingOnClickListener {
  public final BuySellEquityFragment fragment;

  public ShortSblClickListener(BuySellEquityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.selectShortSellSBL();
  }
}
