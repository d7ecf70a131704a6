/*
 * Forwards a debounced click on the quote button to gotoQuote on the PortEQListItem it was built
 * with.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class QuoteClickListener extends DebouncingOnClickListener {
    public final PortEQListItem item;

    public QuoteClickListener(PortEQListItem item) {
        this.item = item;
    }

    @Override
    public final void doClick(View view) {
        this.item.gotoQuote();
    }
}
