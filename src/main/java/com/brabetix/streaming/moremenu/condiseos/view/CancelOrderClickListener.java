/*
 * Click listener for the cancel-order text. It forwards each accepted click to clickCancelOrder on
 * the order-status fragment, which turns selection mode on or off.
 */
package com.brabetix.streaming.moremenu.condiseos.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CancelOrderClickListener extends DebouncingOnClickListener {
    public final CondiSeosOrderStatusFragment target;

    public CancelOrderClickListener(CondiSeosOrderStatusFragment target) {
        this.target = target;
    }

    /**
     * Repeat taps in quick succession are dropped by the base class, so selection mode is not
     * toggled twice by one double tap.
     */
    @Override
    public final void doClick(View view) {
        target.clickCancelOrder();
    }
}
