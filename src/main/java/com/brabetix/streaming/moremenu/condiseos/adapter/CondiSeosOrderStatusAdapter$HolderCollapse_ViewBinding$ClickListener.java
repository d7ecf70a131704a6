/*
 * Routes clicks on the order-status row group to clickOrderStatus on the stored holder. Extending
 * DebouncingOnClickListener means doClick runs only for clicks the debouncer lets through, so
 * rapid repeats are dropped.
 */
package com.brabetix.streaming.moremenu.condiseos.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CondiSeosOrderStatusAdapter$HolderCollapse_ViewBinding$ClickListener extends DebouncingOnClickListener {
    public final CondiSeosOrderStatusAdapter.HolderCollapse target;

    public CondiSeosOrderStatusAdapter$HolderCollapse_ViewBinding$ClickListener(final CondiSeosOrderStatusAdapter.HolderCollapse target) {
        super();
        this.target = target;
    }

    @Override
    public final void doClick(final View view) {
        this.target.clickOrderStatus();
    }
}
