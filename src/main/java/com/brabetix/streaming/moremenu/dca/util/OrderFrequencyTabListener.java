package com.brabetix.streaming.moremenu.dca.util;

import android.view.View;

import com.brabetix.streaming.moremenu.dca.view.DCAPlaceOrderFragment;
import com.brabetix.streaming.view.WireFrameTab;

/**
 * Frequency tab of the DCA order form: position 0 (monthly) shows the monthly date and duration
 * tabs, position 1 (weekly) the weekly ones. The other selections are cleared, and the date label
 * of the form follows the frequency.
 */
final class OrderFrequencyTabListener implements WireFrameTab.OnTabSelectedListener {
    private final DCAOrderTabManager manager;

    OrderFrequencyTabListener(DCAOrderTabManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTabSelected(int position) {
        int monthly = position == 0 ? View.VISIBLE : View.GONE;
        int weekly = position == 0 ? View.GONE : View.VISIBLE;
        manager.tabDateMonthly.setVisibility(monthly);
        manager.tabDurationMonthly.setVisibility(monthly);
        manager.tabDateWeekly.setVisibility(weekly);
        manager.tabDurationWeekly.setVisibility(weekly);
        // A custom day chosen earlier gives way to the day tabs again.
        manager.tabDateCustom.setVisibility(View.GONE);
        manager.reset();
        ((DCAPlaceOrderFragment) manager.listener).updateDateLabel(position);
    }
}
