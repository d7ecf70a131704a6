/*
 * Debounced click listener that calls the disclaimer activity's backToMain for each click it lets
 * through.
 */
package com.brabetix.streaming.moremenu.disclaimer.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackToMainClickListener extends DebouncingOnClickListener {
  public final DisclaimerActivity target;

  public BackToMainClickListener(DisclaimerActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    this.target.backToMain();
  }
}
