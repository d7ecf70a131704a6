/*
 * Forwards a debounced tap on the save view to NotiStockSummaryCriteriaFragment.save, which
 * uploads when the adapter reports edits and otherwise navigates back directly.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SaveClickListener extends DebouncingOnClickListener {
  public final NotiStockSummaryCriteriaFragment fragment;

  public SaveClickListener(NotiStockSummaryCriteriaFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.save();
  }
}
