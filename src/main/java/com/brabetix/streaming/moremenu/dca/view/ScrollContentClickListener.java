/*
 * A debounced click handler on the place-order scroll content. Each accepted click asks the
 * fragment to hide the keyboard.
 */
package com.brabetix.streaming.moremenu.dca.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ScrollContentClickListener extends DebouncingOnClickListener {
  public final DCAPlaceOrderFragment target;

  public ScrollContentClickListener(DCAPlaceOrderFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.clickToHideKeyboard();
  }
}
