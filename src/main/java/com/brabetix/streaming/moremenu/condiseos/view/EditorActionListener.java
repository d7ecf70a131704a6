package com.brabetix.streaming.moremenu.condiseos.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Done on the symbol field enters the typed symbol; the action is not consumed.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final CondiSeosPlaceOrderFragment fragment;

    public EditorActionListener(CondiSeosPlaceOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            CondiSeosPlaceOrderFragment.onSymbolEntered(fragment);
        }
        return false;
    }
}
