/*
 * Forwards a debounced click on the LTD link to clickLTD on the PortEQListItem it was built with,
 * toggling that popup.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LastTradingDateClickListener extends DebouncingOnClickListener {
    public final PortEQListItem item;

    public LastTradingDateClickListener(PortEQListItem item) {
        this.item = item;
    }

    @Override
    public final void doClick(View view) {
        this.item.clickLTD();
    }
}
