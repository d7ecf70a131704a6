/*
 * Receives the result of the screener reload on whichever thread reload calls it, and posts either
 * the loaded or the failed handling as a Runnable to the fragment's main-looper handler.
 */
package com.brabetix.streaming.mymenu.stockscreener.view;

import com.brabetix.streaming.mymenu.model.StockScreenerItemWithDetail;

final class StockDetailCallback
    implements StockScreenerItemWithDetail.StockScreenerDetailCallback
{
    final ScreenerDetailFragment fragment;
    StockDetailCallback(ScreenerDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }
    @Override
    public void callback() {
        fragment.uiHandler.post(new StockDetailLoaded(this));
    }
    @Override
    public void error(String message) {
        fragment.uiHandler.post(new StockDetailFailed(this, message));
    }
}
