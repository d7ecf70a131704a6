/*
 * Forwards a debounced click on the corporate action link to clickCA on the PortEQListItem it was
 * built with.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CorporateActionClickListener extends DebouncingOnClickListener {
    public final PortEQListItem item;

    public CorporateActionClickListener(PortEQListItem item) {
        this.item = item;
    }

    @Override
    public final void doClick(View view) {
        this.item.clickCA();
    }
}
