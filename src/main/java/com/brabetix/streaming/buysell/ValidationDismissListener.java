package com.brabetix.streaming.buysell;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Kind 1: closing the equity form's "required field" alert enables the submit button again and
 * puts the focus back on the empty field.
 */
public final class ValidationDismissListener implements DialogInterface.OnDismissListener {
    public final BuySellEquityFragment fragment;
    public final EditText field;
    public final int kind;

    public ValidationDismissListener(BuySellEquityFragment fragment, EditText field, int kind) {
        this.fragment = fragment;
        this.field = field;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.setEnabledState(fragment.submitBtn, true);
        field.requestFocus();
    }
}
