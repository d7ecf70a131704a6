/*
 * Sends a click on the buy-at-best-offer view to the popup activity's toBuyBestOffer, and the
 * debouncing base class drops rapid repeat clicks.
 */
package com.brabetix.streaming.popupactivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PopupBuySellBuyBestOfferClickListener extends DebouncingOnClickListener {
  public final PopupBuySellActivity activity;

  public PopupBuySellBuyBestOfferClickListener(PopupBuySellActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.toBuyBestOffer();
  }
}
