/*
 * Forwards a click on the bound view to the target's clickImage, through ButterKnife's debouncing
 * listener, which drops rapid repeat clicks.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClickImageListener extends DebouncingOnClickListener {
    public final PortTotal target;

    public ClickImageListener(PortTotal target) {
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        this.target.clickImage();
    }
}
