package com.brabetix.streaming.twofa.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the typed token of the older token screen into its row of single-character boxes, one
 * character per box.
 */
public final class PinTextWatcher implements TextWatcher {

    public final LoginPcByTokenFragment fragment;

    public PinTextWatcher(LoginPcByTokenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Trimmed first; characters beyond the box count are not shown.
        String str = s.toString().trim();
        int length = str.length();
        for (int i = 0; i < fragment.editPins.length; i++) {
            fragment.editPins[i].setText(i < length ? String.valueOf(str.charAt(i)) : "");
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
