/*
 * Forwards a debounced click to the gotoBuy method of the PortEQListItem it was built with, for
 * the row's buy button.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BuyClickListener extends DebouncingOnClickListener {
    public final PortEQListItem item;

    public BuyClickListener(PortEQListItem item) {
        this.item = item;
    }

    @Override
    public final void doClick(View view) {
        this.item.gotoBuy();
    }
}
