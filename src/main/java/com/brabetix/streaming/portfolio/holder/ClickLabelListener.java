/*
 * Relays a click to the target's clickLabel; the debouncing base class ignores repeat clicks until
 * its posted re-enable runs.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClickLabelListener extends DebouncingOnClickListener {
    public final PortTotal target;

    public ClickLabelListener(PortTotal target) {
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        this.target.clickLabel();
    }
}
