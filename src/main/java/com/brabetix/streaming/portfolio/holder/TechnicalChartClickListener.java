/*
 * Forwards a debounced click on the tech chart button to gotoTechnicalChart on the PortEQListItem
 * it was built with.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TechnicalChartClickListener extends DebouncingOnClickListener {
    public final PortEQListItem item;

    public TechnicalChartClickListener(PortEQListItem item) {
        this.item = item;
    }

    @Override
    public final void doClick(View view) {
        this.item.gotoTechnicalChart();
    }
}
