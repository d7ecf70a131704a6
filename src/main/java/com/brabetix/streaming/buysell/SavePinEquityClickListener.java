/*
 * Forwards each debounced click it receives to the held fragment's onClickSavePinEquity, passing
 * the clicked view unchanged, and adds no logic of its own.
 */
package com.brabetix.streaming.buysell;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SavePinEquityClickListener extends DebouncingOnClickListener {
  public final ClickFragment fragment;

  public SavePinEquityClickListener(ClickFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClickSavePinEquity(view);
  }
}
