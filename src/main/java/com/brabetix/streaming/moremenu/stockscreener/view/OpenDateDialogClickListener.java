/*
 * Forwards clicks on the date operator button to openDateDialog; the debouncing base class drops
 * repeat clicks that arrive in quick succession.
 */
package com.brabetix.streaming.moremenu.stockscreener.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OpenDateDialogClickListener extends DebouncingOnClickListener {
  public final EditCriteriaFragment target;

  public OpenDateDialogClickListener(EditCriteriaFragment target) {
    this.target = target;
  }

  @Override public final void doClick(View view) {
    target.openDateDialog();
  }
}
