/*
 * Sends a click on the sell-at-best-bid view to the popup activity's toSellBestBid, and the
 * debouncing base class drops rapid repeat clicks.
 */
package com.brabetix.streaming.popupactivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PopupBuySellSellBestBidClickListener extends DebouncingOnClickListener {
  public final PopupBuySellActivity activity;

  public PopupBuySellSellBestBidClickListener(PopupBuySellActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.toSellBestBid();
  }
}
