package com.brabetix.streaming.moremenu.stockscreener.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks to hideKeyboard. The base class drops rapid repeat clicks.
 */
public final class HideKeyboardClickListener extends DebouncingOnClickListener {
  public final EditCriteriaFragment target;

  public HideKeyboardClickListener(EditCriteriaFragment target) {
    this.target = target;
  }

  @Override public final void doClick(View view) {
    target.hideKeyboard();
  }
}
