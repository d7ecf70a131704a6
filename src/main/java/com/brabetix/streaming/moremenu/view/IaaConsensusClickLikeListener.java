/*
 * Forwards a debounced click on the consensus card's like panel to
 * SenseRecommendedIAAConsensus.clickLike on the card given at construction.
 */
package com.brabetix.streaming.moremenu.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class IaaConsensusClickLikeListener extends DebouncingOnClickListener {
  public final SenseRecommendedIAAConsensus card;

  public IaaConsensusClickLikeListener(SenseRecommendedIAAConsensus card) {
    this.card = card;
  }

  @Override public final void doClick(View view) {
    card.clickLike();
  }
}
