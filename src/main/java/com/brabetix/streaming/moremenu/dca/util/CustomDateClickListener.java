package com.brabetix.streaming.moremenu.dca.util;

import android.view.View;

import com.brabetix.streaming.moremenu.dca.view.DCAPlaceOrderFragment;

/**
 * A tap on the custom day of the DCA order form opens the day picker again, starting from that day.
 */
final class CustomDateClickListener implements View.OnClickListener {
    private final DCAOrderTabManager manager;

    CustomDateClickListener(DCAOrderTabManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        ((DCAPlaceOrderFragment) manager.listener).openMonthlySelector();
    }
}
