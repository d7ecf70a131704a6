/*
 * A debounced click handler on the symbol selector's info icon. Each accepted click calls
 * showToolTip on the activity.
 */
package com.brabetix.streaming.moremenu.dca.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ShowToolTipClickListener extends DebouncingOnClickListener {
  public final DCASymbolSelectorActivity target;

  public ShowToolTipClickListener(DCASymbolSelectorActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.showToolTip();
  }
}
