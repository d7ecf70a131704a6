/*
 * On each click let through by the debouncing base class, calls the PortTotalPort's toPiechart to
 * show flipper page 3.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ToPiechartListener extends DebouncingOnClickListener {
    public final PortTotalPort target;

    public ToPiechartListener(PortTotalPort target) {
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        this.target.toPiechart();
    }
}
