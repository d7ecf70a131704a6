/*
 * Debounced click handler that forwards each tap on the close icon to its ConditionView, which
 * removes that row when more than one remains.
 */
package com.brabetix.streaming.moremenu.condidgw.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DeleteConditionClickListener extends DebouncingOnClickListener {
  public final ConditionView conditionView;

  public DeleteConditionClickListener(ConditionView target) {
    conditionView = target;
  }

  @Override public final void doClick(View p0) {
    conditionView.deleteCondition();
  }
}
