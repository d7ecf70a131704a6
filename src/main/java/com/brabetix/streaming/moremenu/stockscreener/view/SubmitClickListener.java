/*
 * Forwards clicks on the save button to submit; the debouncing base class drops repeat clicks that
 * arrive in quick succession.
 */
package com.brabetix.streaming.moremenu.stockscreener.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SubmitClickListener extends DebouncingOnClickListener {
  public final EditCriteriaFragment target;

  public SubmitClickListener(EditCriteriaFragment target) {
    this.target = target;
  }

  @Override public final void doClick(View view) {
    target.submit();
  }
}
