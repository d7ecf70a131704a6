package com.brabetix.streaming.buysell;

import android.view.View;

/**
 * Focus of the equity form's condition fields by kind: 0 the validity date shows the date picker
 * on gaining focus and dismisses it on losing it; 1 the iceberg field hides the keyboard when it is
 * left.
 */
public final class EditFocusListener implements View.OnFocusChangeListener {
    public final BuySellEquityFragment fragment;
    public final int kind;

    public EditFocusListener(BuySellEquityFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (kind == 0) {
            if (hasFocus) {
                fragment.datePicker.show();
            } else {
                fragment.datePicker.dismiss();
            }
        } else if (!hasFocus) {
            fragment.hideKeyboard(fragment.iceberg);
        }
    }
}
