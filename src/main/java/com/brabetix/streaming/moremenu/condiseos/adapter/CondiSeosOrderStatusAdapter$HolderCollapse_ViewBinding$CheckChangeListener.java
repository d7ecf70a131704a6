/*
 * Forwards every change of the row checkbox's checked state, with the button and its new value, to
 * checkChange on the HolderCollapse given at construction.
 */
package com.brabetix.streaming.moremenu.condiseos.adapter;

import android.widget.CompoundButton;

public final class CondiSeosOrderStatusAdapter$HolderCollapse_ViewBinding$CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CondiSeosOrderStatusAdapter.HolderCollapse target;

    public CondiSeosOrderStatusAdapter$HolderCollapse_ViewBinding$CheckChangeListener(final CondiSeosOrderStatusAdapter.HolderCollapse target) {
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        this.target.checkChange(compoundButton, b);
    }
}
