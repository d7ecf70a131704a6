/*
 * Forwards a click on the favourites button to the popup activity's openCloseFavTray, and the
 * debouncing base class drops rapid repeat clicks.
 */
package com.brabetix.streaming.popupactivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PopupBuySellFavTrayClickListener extends DebouncingOnClickListener {
  public final PopupBuySellActivity activity;

  public PopupBuySellFavTrayClickListener(PopupBuySellActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.openCloseFavTray();
  }
}
