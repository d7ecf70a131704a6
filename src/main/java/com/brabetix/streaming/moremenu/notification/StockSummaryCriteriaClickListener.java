/*
 * Debounced click handler for the stock summary criteria row, which has no fragment field; a tap
 * calls gotoStockSummaryCriteriaPage, not gotoCriteriaPage.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class StockSummaryCriteriaClickListener extends DebouncingOnClickListener {
  public final NotiSettingFragment fragment;

  public StockSummaryCriteriaClickListener(NotiSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.gotoStockSummaryCriteriaPage();
  }
}
