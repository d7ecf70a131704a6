/*
 * Debounced click handler that forwards each tap on the trigger condition field to its
 * ConditionView, which then opens the condition picker.
 */
package com.brabetix.streaming.moremenu.condidgw.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ChangeConditionClickListener extends DebouncingOnClickListener {
  public final ConditionView conditionView;

  public ChangeConditionClickListener(ConditionView target) {
    conditionView = target;
  }

  @Override public final void doClick(View p0) {
    conditionView.changeTriggerCondition();
  }
}
