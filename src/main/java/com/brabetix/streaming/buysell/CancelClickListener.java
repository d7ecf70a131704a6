package com.brabetix.streaming.buysell;

import android.content.DialogInterface;

/**
 * "Cancel" of the equity order confirmation: nothing is sent and the submit button works again.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final BuySellEquityFragment fragment;

    public CancelClickListener(BuySellEquityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.setEnabledState(fragment.submitBtn, true);
    }
}
