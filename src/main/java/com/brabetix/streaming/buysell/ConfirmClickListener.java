package com.brabetix.streaming.buysell;

import android.content.DialogInterface;

/**
 * "Confirm" of the equity order confirmation: the order is sent for the side the dialog was built
 * for.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final BuySellEquityFragment fragment;
    public final int side;

    public ConfirmClickListener(BuySellEquityFragment fragment, int side) {
        this.fragment = fragment;
        this.side = side;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.side = side;
        fragment.submitOrder();
    }
}
