/*
 * Returns the PortTotalPort to its first flipper page through toTotal, on clicks not swallowed by
 * the debouncing base class.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ToTotalListener extends DebouncingOnClickListener {
    public final PortTotalPort target;

    public ToTotalListener(PortTotalPort target) {
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        this.target.toTotal();
    }
}
