/*
 * Forwards a debounced click on the stock card's like panel to SenseRecommededStockView.clickLike
 * on the card given at construction.
 */
package com.brabetix.streaming.moremenu.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClickLikeListener extends DebouncingOnClickListener {
  public final SenseRecommededStockView card;

  public ClickLikeListener(SenseRecommededStockView card) {
    this.card = card;
  }

  @Override public final void doClick(View view) {
    card.clickLike();
  }
}
