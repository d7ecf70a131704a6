/*
 * Forwards a debounced click on the sell button to gotoSell on the PortEQListItem it was built
 * with.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SellClickListener extends DebouncingOnClickListener {
    public final PortEQListItem item;

    public SellClickListener(PortEQListItem item) {
        this.item = item;
    }

    @Override
    public final void doClick(View view) {
        this.item.gotoSell();
    }
}
