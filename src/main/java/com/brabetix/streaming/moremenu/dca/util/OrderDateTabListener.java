package com.brabetix.streaming.moremenu.dca.util;

import com.brabetix.streaming.moremenu.dca.view.DCAPlaceOrderFragment;
import com.brabetix.streaming.view.WireFrameTab;

/**
 * Monthly day tab of the DCA order form: a day is remembered (restoreDateSelection re-selects it
 * when the day picker is cancelled); the "CUSTOM_DATE" tab opens the day picker.
 */
final class OrderDateTabListener implements WireFrameTab.OnTabSelectedListener {
    private final DCAOrderTabManager manager;

    OrderDateTabListener(DCAOrderTabManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTabSelected(int position) {
        if ("CUSTOM_DATE".equals(manager.tabDateMonthly.getSelectedValue())) {
            ((DCAPlaceOrderFragment) manager.listener).openMonthlySelector();
            return;
        }
        manager.selectedDateIndex = position;
        manager.setCustomDate("");
    }
}
