/*
 * Forwards a debounced click on the save-PIN checkbox to the derivative or equity buy/sell
 * fragment that created the listener. Each constructor sets one target and leaves the other null.
 */
package com.brabetix.streaming.buysell;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SavePinClickListener extends DebouncingOnClickListener {
  public final BuySellDerivFragment fragment;
  public final BuySellEquityFragment equityFragment;

  public SavePinClickListener(BuySellDerivFragment fragment) {
    this.fragment = fragment;
    this.equityFragment = null;
  }

  public SavePinClickListener(BuySellEquityFragment fragment) {
    this.fragment = null;
    this.equityFragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    // The equity target is tested first. A listener built for the derivative fragment falls
    // through to the else branch.
    if (equityFragment != null) {
      equityFragment.onClickSavePin(view);
    } else {
      fragment.onClickSavePin(view);
    }
  }
}
