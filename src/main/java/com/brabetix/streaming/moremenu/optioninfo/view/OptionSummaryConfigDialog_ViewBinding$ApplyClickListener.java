/*
 * Forwards a debounced click on the apply button to OptionSummaryConfigDialog.clickApply; the base
 * class filters out rapid repeat clicks.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OptionSummaryConfigDialog_ViewBinding$ApplyClickListener extends DebouncingOnClickListener {
    public final OptionSummaryConfigDialog dialog;

    public OptionSummaryConfigDialog_ViewBinding$ApplyClickListener(OptionSummaryConfigDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void doClick(View view) {
        dialog.clickApply();
    }
}
