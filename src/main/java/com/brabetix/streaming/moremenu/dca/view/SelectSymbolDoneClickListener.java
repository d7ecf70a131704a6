/*
 * A debounced click handler for the symbol selector's done button. Each accepted click calls the
 * activity's selectSymbolDone.
 */
package com.brabetix.streaming.moremenu.dca.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SelectSymbolDoneClickListener extends DebouncingOnClickListener {
  public final DCASymbolSelectorActivity target;

  public SelectSymbolDoneClickListener(DCASymbolSelectorActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.selectSymbolDone();
  }
}
