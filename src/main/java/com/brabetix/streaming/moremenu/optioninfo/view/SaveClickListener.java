/*
 * Forwards a click on the save button to the dialog's clickSave; the debouncing base class ignores
 * repeat clicks that arrive before it re-enables itself.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SaveClickListener extends DebouncingOnClickListener {
    public final PayoffChartSimulateDialog target;
    
    public SaveClickListener(PayoffChartSimulateDialog target) {
        this.target = target;
    }
    
    @Override
    public void doClick(View p) {
        target.clickSave();
    }
}
