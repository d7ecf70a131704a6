package com.brabetix.streaming.moremenu.dca.util;

import com.brabetix.streaming.view.WireFrameTab;

/**
 * Type tab (monthly / weekly) of the DCA back test. The back test reads the type and the date range
 * only when it is run (getTypeValue, getDateValue), so a new type keeps the date range shown.
 */
final class BackTestTabListener implements WireFrameTab.OnTabSelectedListener {
    private final DCABackTestTabManager manager;

    BackTestTabListener(DCABackTestTabManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTabSelected(int position) {
        manager.tabDate.setVisibility(android.view.View.VISIBLE);
    }
}
