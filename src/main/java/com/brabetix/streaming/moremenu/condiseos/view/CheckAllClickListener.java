/*
 * Click listener for the select-all row of the order-status screen. It forwards each accepted
 * click to checkChangeAll, which checks or unchecks every listed order.
 */
package com.brabetix.streaming.moremenu.condiseos.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CheckAllClickListener extends DebouncingOnClickListener {
    public final CondiSeosOrderStatusFragment target;

    public CheckAllClickListener(CondiSeosOrderStatusFragment target) {
        this.target = target;
    }

    /**
     * Because of the base-class debounce, a fast double tap flips the select-all state once rather
     * than twice.
     */
    @Override
    public final void doClick(View view) {
        target.checkChangeAll();
    }
}
