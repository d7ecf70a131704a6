/*
 * Calls the target's clickValue when the bound view is clicked, with ButterKnife's debouncing base
 * class filtering out quick repeat clicks.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClickValueListener extends DebouncingOnClickListener {
    public final PortTotal target;

    public ClickValueListener(PortTotal target) {
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        this.target.clickValue();
    }
}
