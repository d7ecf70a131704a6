/*
 * A debounced click handler for the add-or-edit-symbol button that forwards each accepted click to
 * the fragment's clickAddOrEditSymbol.
 */
package com.brabetix.streaming.moremenu.dca.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AddOrEditSymbolClickListener extends DebouncingOnClickListener {
  public final DCAPlaceOrderFragment target;

  public AddOrEditSymbolClickListener(DCAPlaceOrderFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.clickAddOrEditSymbol();
  }
}
