/*
 * Switches the PortTotalPort to its bar chart page by calling toBarchart on each click that the
 * debouncing base class lets through.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ToBarchartListener extends DebouncingOnClickListener {
    public final PortTotalPort target;

    public ToBarchartListener(PortTotalPort target) {
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        this.target.toBarchart();
    }
}
