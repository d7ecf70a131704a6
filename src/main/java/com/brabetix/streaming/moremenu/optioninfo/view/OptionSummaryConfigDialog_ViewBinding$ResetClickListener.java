/*
 * Forwards a debounced click on the reset button to OptionSummaryConfigDialog.clickReset; the base
 * class filters out rapid repeat clicks.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OptionSummaryConfigDialog_ViewBinding$ResetClickListener extends DebouncingOnClickListener {
    public final OptionSummaryConfigDialog dialog;

    public OptionSummaryConfigDialog_ViewBinding$ResetClickListener(OptionSummaryConfigDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void doClick(View view) {
        dialog.clickReset();
    }
}
