/*
 * Forwards a click on the popup close view to the activity's closeShortcut, and the debouncing
 * base class drops rapid repeat clicks.
 */
package com.brabetix.streaming.popupactivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PopupBuySellCloseShortcutClickListener extends DebouncingOnClickListener {
  public final PopupBuySellActivity activity;

  public PopupBuySellCloseShortcutClickListener(PopupBuySellActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.closeShortcut();
  }
}
