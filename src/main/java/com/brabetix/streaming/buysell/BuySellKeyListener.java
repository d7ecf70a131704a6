package com.brabetix.streaming.buysell;

import android.view.KeyEvent;
import android.view.View;

/**
 * Keys on the equity form by kind. 0 (symbol): Enter upper-cases and trims the text, falls back to
 * the first suggestion for an unknown symbol, and loads it; other keys refresh the suggestions.
 * 1 (PIN): Enter leaves the field. Enter is consumed, other keys are not.
 */
public final class BuySellKeyListener implements View.OnKeyListener {
    public final BuySellEquityFragment fragment;
    public final int kind;

    public BuySellKeyListener(BuySellEquityFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (kind == 1) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                fragment.pin.clearFocus();
                return true;
            }
            return false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            String symbol = fragment.symbolInput.getText().toString().trim().toUpperCase();
            fragment.symbolInput.setText(symbol);
            if (!fragment.symbolList.contains(symbol) && fragment.symbolInput.getAdapter() != null
                    && fragment.symbolInput.getAdapter().getCount() > 0) {
                fragment.hideKeyboard(fragment.symbolInput);
                fragment.symbolInput.setText((String) fragment.symbolInput.getAdapter().getItem(0));
            }
            fragment.onSymbolEntered(fragment.symbolInput);
            return true;
        }
        fragment.symbolAdapter.notifyDataSetChanged();
        fragment.symbolInput.showDropDown();
        return false;
    }
}
