/*
 * A debounced click handler on the symbol selector's bubble background. Each accepted click calls
 * hideToolTip on the activity.
 */
package com.brabetix.streaming.moremenu.dca.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class HideToolTipClickListener extends DebouncingOnClickListener {
  public final DCASymbolSelectorActivity target;

  public HideToolTipClickListener(DCASymbolSelectorActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.hideToolTip();
  }
}
