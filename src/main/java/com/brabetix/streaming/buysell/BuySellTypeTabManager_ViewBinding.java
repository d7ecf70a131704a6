/*
 * Fills BuySellTypeTabManager.tabType from the tab_buy_sell_type view under source, and clears it
 * again on unbind.
 */
package com.brabetix.streaming.buysell;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.WireFrameTab;

public class BuySellTypeTabManager_ViewBinding implements Unbinder {
  public BuySellTypeTabManager tabManager;

  /**
   * Throws IllegalStateException if that ID is missing under source or the view is not a
   * WireFrameTab.
   */
  public BuySellTypeTabManager_ViewBinding(BuySellTypeTabManager tabManager, View source) {
    this.tabManager = tabManager;

    tabManager.tabType = Utils.findRequiredViewAsType(source, R.id.tab_buy_sell_type, "field 'tabType'", WireFrameTab.class);
  }

  @Override
  public final void unbind() {
    BuySellTypeTabManager target = this.tabManager;
    // tabManager is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.tabManager = null;

    target.tabType = null;
  }
}
