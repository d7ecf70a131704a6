/*
 * Forwards a click on the cancel button to the dialog's clickCancel, which dismisses it; the
 * debouncing base class ignores repeat clicks that arrive before it re-enables itself.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CancelClickListener extends DebouncingOnClickListener {
    public final PayoffChartSimulateDialog target;
    
    public CancelClickListener(PayoffChartSimulateDialog target) {
        this.target = target;
    }
    
    @Override
    public void doClick(View p) {
        target.clickCancel();
    }
}
