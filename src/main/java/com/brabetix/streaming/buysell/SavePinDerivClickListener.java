/*
 * Forwards each debounced click it receives to the held fragment's onClickSavePinDeriv, passing
 * the clicked view unchanged, and adds no logic of its own.
 */
package com.brabetix.streaming.buysell;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SavePinDerivClickListener extends DebouncingOnClickListener {
  public final ClickFragment fragment;

  public SavePinDerivClickListener(ClickFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClickSavePinDeriv(view);
  }
}
