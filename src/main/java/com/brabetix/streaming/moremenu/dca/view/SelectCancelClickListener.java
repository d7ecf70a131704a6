/*
 * A debounced click handler for the symbol selector's cancel button. Each accepted click calls
 * selectCancel on the activity.
 */
package com.brabetix.streaming.moremenu.dca.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SelectCancelClickListener extends DebouncingOnClickListener {
  public final DCASymbolSelectorActivity target;

  public SelectCancelClickListener(DCASymbolSelectorActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.selectCancel();
  }
}
