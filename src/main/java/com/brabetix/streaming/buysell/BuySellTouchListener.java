package com.brabetix.streaming.buysell;

import android.view.MotionEvent;
import android.view.View;

import app.event.ErrorMessage;
import app.message.RealtimeDispatcher;
import com.brabetix.streaming.R;

/**
 * Touches on the equity form by kind. 0 (order type spinner): an open quick price dialog is hidden
 * and the touch goes on to the spinner. 1 (form background): on release, a symbol being typed is
 * checked (an unknown one is reported and cleared, a known one is loaded), every field loses focus,
 * and the touch is consumed.
 */
public final class BuySellTouchListener implements View.OnTouchListener {
    public final BuySellEquityFragment fragment;
    public final int kind;

    public BuySellTouchListener(BuySellEquityFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (kind == 0) {
            if (fragment.quickPriceDialog.getVisibility() == View.VISIBLE) {
                fragment.quickPriceDialog.hide();
            }
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (fragment.symbolInput.hasFocus()) {
                if (!fragment.isSymbolValid()) {
                    ((RealtimeDispatcher) fragment.connection.helper).post(new ErrorMessage(fragment.getStringRes(R.string.bs_validate_symbol_not_found)));
                    fragment.symbolInput.setText("");
                } else if (fragment.symbolInput.getText().length() > 0) {
                    fragment.onSymbolEntered(fragment.symbolInput);
                }
            }
            fragment.symbolInput.clearFocus();
            fragment.volume.clearFocus();
            fragment.price.clearFocus();
            fragment.iceberg.clearFocus();
            fragment.pin.clearFocus();
        }
        return true;
    }
}
