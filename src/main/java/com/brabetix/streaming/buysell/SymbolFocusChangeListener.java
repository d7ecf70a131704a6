package com.brabetix.streaming.buysell;

import android.view.View;

import app.event.ErrorMessage;
import app.message.RealtimeDispatcher;
import com.brabetix.streaming.R;

/**
 * Focus of the click ladder's symbol field (kind 0). Gaining focus takes it from the other fields
 * and shows the keyboard. Losing it hides the keyboard and loads the typed symbol: an unknown one
 * is reported and the field goes back to the current symbol; a new one is requested.
 */
public final class SymbolFocusChangeListener implements View.OnFocusChangeListener {
    public final ClickFragment fragment;
    public final int kind;

    public SymbolFocusChangeListener(ClickFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ClickFragment f = fragment;
        if (hasFocus) {
            f.volumeEquity.clearFocus();
            f.pinEquity.clearFocus();
            f.volumeDeriv.clearFocus();
            f.pinDeriv.clearFocus();
            com.bumptech.glide.manager.AppHelpers.showKeyboard(f.getActivity(), v);
            return;
        }
        com.bumptech.glide.manager.AppHelpers.hideKeyboard(f.getActivity(), v);
        String typed = f.symbolInput.getText().toString();
        if (typed.isEmpty()) {
            return;
        }
        if (!f.containsSymbol(typed)) {
            ((RealtimeDispatcher) f.clientHolder.helper).publishEvent(new ErrorMessage(f.getStringRes(R.string.bs_validate_symbol_not_found)));
            f.symbolInput.setText(f.selectedSymbol);
            return;
        }
        String symbol = typed.trim().toUpperCase();
        f.symbolInput.setText(symbol);
        f.symbolInput.dismissDropDown();
        if (!symbol.equals(f.selectedSymbol)) {
            // The next quote rebuilds the ladder and scrolls it to the last price.
            f.ignoreSymbolChange = false;
            f.requestQuote(symbol, true);
            f.isDerivative = true;
        }
        f.selectedSymbol = symbol;
        f.symbolInput.setText(symbol);
    }
}
