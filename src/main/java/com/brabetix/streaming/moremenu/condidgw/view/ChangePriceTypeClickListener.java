/*
 * Debounced click handler that forwards each tap on the trigger price type field to its
 * ConditionView, which then opens the price type picker.
 */
package com.brabetix.streaming.moremenu.condidgw.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ChangePriceTypeClickListener extends DebouncingOnClickListener {
  public final ConditionView conditionView;

  public ChangePriceTypeClickListener(ConditionView target) {
    conditionView = target;
  }

  @Override public final void doClick(View p0) {
    conditionView.changeTriggerPriceType();
  }
}
