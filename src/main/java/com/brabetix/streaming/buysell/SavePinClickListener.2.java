package com.brabetix.streaming.buysell;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks on the save-PIN checkbox to onClickSavePin, passing the view.
 */
public final class SavePinClickListener extends DebouncingOnClickListener {
  public final BuySellEquityFragment fragment;

  public SavePinClickListener(BuySellEquityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClickSavePin(view);
  }
}
