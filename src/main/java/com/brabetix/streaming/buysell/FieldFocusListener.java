package com.brabetix.streaming.buysell;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The keyboard follows the focus of a field on the equity form: shown when it gains focus, hidden
 * when it loses it. Kind 0 is the symbol field; kind 1 the PIN field, left alone while the PIN is
 * saved (the field is then locked).
 */
public final class FieldFocusListener implements View.OnFocusChangeListener {
    public final BuySellEquityFragment fragment;
    public final int kind;

    public FieldFocusListener(BuySellEquityFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (kind == 1 && fragment.settings.savePin) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            imm.showSoftInput(view, 0);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
