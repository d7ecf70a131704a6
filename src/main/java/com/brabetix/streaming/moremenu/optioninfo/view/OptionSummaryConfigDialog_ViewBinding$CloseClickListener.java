/*
 * Forwards a debounced click on the close button to OptionSummaryConfigDialog.clickClose; the base
 * class filters out rapid repeat clicks.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OptionSummaryConfigDialog_ViewBinding$CloseClickListener extends DebouncingOnClickListener {
    public final OptionSummaryConfigDialog dialog;

    public OptionSummaryConfigDialog_ViewBinding$CloseClickListener(OptionSummaryConfigDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void doClick(View view) {
        dialog.clickClose();
    }
}
