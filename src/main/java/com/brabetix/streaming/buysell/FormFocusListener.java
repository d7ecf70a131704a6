package com.brabetix.streaming.buysell;

import android.view.View;

/**
 * Kind 1: the derivatives form's valid-till date follows focus like its time field: the date
 * picker is shown when the field gains focus and dismissed when it loses it.
 */
public final class FormFocusListener implements View.OnFocusChangeListener {
    public final BuySellDerivFragment fragment;
    public final int kind;

    public FormFocusListener(BuySellDerivFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (kind == 1) {
            if (hasFocus) {
                fragment.datePickerDialog.show();
            } else {
                fragment.datePickerDialog.dismiss();
            }
        }
    }
}
