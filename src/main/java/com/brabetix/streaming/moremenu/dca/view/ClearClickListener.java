/*
 * A debounced click handler for the clear button that forwards each accepted click to the
 * fragment's clickClear.
 */
package com.brabetix.streaming.moremenu.dca.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClearClickListener extends DebouncingOnClickListener {
  public final DCAPlaceOrderFragment target;

  public ClearClickListener(DCAPlaceOrderFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.clickClear();
  }
}
