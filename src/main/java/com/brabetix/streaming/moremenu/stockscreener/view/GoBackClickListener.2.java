package com.brabetix.streaming.moremenu.stockscreener.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks to goBack. The base class drops rapid repeat clicks.
 */
public final class GoBackClickListener extends DebouncingOnClickListener {
  public final EditCriteriaFragment target;

  public GoBackClickListener(EditCriteriaFragment target) {
    this.target = target;
  }

  @Override public final void doClick(View view) {
    target.goBack();
  }
}
