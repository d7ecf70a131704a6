/*
 * Sends a click on the sell-at-best-offer view to the popup activity's toSellBestOffer, and the
 * debouncing base class drops rapid repeat clicks in between.
 */
package com.brabetix.streaming.popupactivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PopupBuySellSellBestOfferClickListener extends DebouncingOnClickListener {
  public final PopupBuySellActivity activity;

  public PopupBuySellSellBestOfferClickListener(PopupBuySellActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.toSellBestOffer();
  }
}
