/*
 * Sends a click on the buy-at-best-bid view to the popup activity's toBuyBestBid, and the
 * debouncing base class drops rapid repeat clicks.
 */
package com.brabetix.streaming.popupactivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PopupBuySellBuyBestBidClickListener extends DebouncingOnClickListener {
  public final PopupBuySellActivity activity;

  public PopupBuySellBuyBestBidClickListener(PopupBuySellActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.toBuyBestBid();
  }
}
