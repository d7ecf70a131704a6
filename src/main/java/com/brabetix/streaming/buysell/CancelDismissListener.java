package com.brabetix.streaming.buysell;

import android.content.DialogInterface;

/**
 * The equity order confirmation cancelled by Back or a touch outside: as Cancel, the submit button
 * works again.
 */
public final class CancelDismissListener implements DialogInterface.OnCancelListener {
    public final BuySellEquityFragment fragment;

    public CancelDismissListener(BuySellEquityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.setEnabledState(fragment.submitBtn, true);
    }
}
