/*
 * Forwards a debounced tap on the back view to NotiStockSummaryCriteriaFragment.back, which
 * returns to the position held in CriteriaPositionStore.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
  public final NotiStockSummaryCriteriaFragment fragment;

  public BackClickListener(NotiStockSummaryCriteriaFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.back();
  }
}
