/*
 * Forwards clicks on the decimal operator button to openDecimalDialog; the debouncing base class
 * drops repeat clicks that arrive in quick succession.
 */
package com.brabetix.streaming.moremenu.stockscreener.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OpenDecimalDialogClickListener extends DebouncingOnClickListener {
  public final EditCriteriaFragment target;

  public OpenDecimalDialogClickListener(EditCriteriaFragment target) {
    this.target = target;
  }

  @Override public final void doClick(View view) {
    target.openDecimalDialog();
  }
}
