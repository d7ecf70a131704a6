package com.brabetix.streaming.moremenu.condiseos.view;

import android.view.View;

/**
 * When the symbol field loses focus, the typed symbol (trimmed, upper-cased) is checked and
 * loaded; blank input is skipped.
 */
public final class EditorFocusListener implements View.OnFocusChangeListener {
    public final CondiSeosPlaceOrderFragment fragment;

    public EditorFocusListener(CondiSeosPlaceOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        String text = fragment.editSymbol.getText().toString().trim().toUpperCase();
        if (!text.isEmpty()) {
            fragment.validateAndLoadSymbol(text);
        }
    }
}
