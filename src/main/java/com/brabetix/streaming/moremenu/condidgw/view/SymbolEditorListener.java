package com.brabetix.streaming.moremenu.condidgw.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Done on the symbol field submits the typed symbol; the action is not consumed.
 */
public final class SymbolEditorListener implements TextView.OnEditorActionListener {
    public final CondiPlaceOrderDGWFragment fragment;

    public SymbolEditorListener(CondiPlaceOrderDGWFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            CondiPlaceOrderDGWFragment.submitTypedSymbol(fragment);
        }
        return false;
    }
}
