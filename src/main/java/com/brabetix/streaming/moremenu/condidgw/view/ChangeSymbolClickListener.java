/*
 * Debounced click handler that forwards each tap on the trigger symbol field to its ConditionView,
 * which then launches the symbol selector.
 */
package com.brabetix.streaming.moremenu.condidgw.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ChangeSymbolClickListener extends DebouncingOnClickListener {
  public final ConditionView conditionView;

  public ChangeSymbolClickListener(ConditionView target) {
    conditionView = target;
  }

  @Override public final void doClick(View p0) {
    conditionView.changeTriggerSymbol();
  }
}
