/*
 * Click listener for the refresh text on the order-status screen. It forwards each accepted click
 * to clickRefresh, which either reloads the orders or submits the selected cancellations.
 */
package com.brabetix.streaming.moremenu.condiseos.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RefreshClickListener extends DebouncingOnClickListener {
    public final CondiSeosOrderStatusFragment target;

    public RefreshClickListener(CondiSeosOrderStatusFragment target) {
        this.target = target;
    }

    /**
     * The debounce in the base class keeps one quick double tap from submitting the same
     * cancellation twice.
     */
    @Override
    public final void doClick(View view) {
        target.clickRefresh();
    }
}
