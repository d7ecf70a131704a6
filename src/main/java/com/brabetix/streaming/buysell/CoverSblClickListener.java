/*
 * Forwards each click that passes the debounce to the fragment's selectCoverShortSBL, ignoring
 * which view was clicked.
 */
package com.brabetix.streaming.buysell;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CoverSblClickListener extends DebouncingOnClickListener {
  public final BuySellEquityFragment fragment;

  public CoverSblClickListener(BuySellEquityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.selectCoverShortSBL();
  }
}
