/*
 * Assigns the name text view and the amount edit field of a RowDCASelectSymbolHolder from required
 * views under a source view, and clears them on unbind.
 */
package com.brabetix.streaming.moremenu.dca.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class RowDCASelectSymbolHolder_ViewBinding implements Unbinder {
    public RowDCASelectSymbolHolder target;

    public RowDCASelectSymbolHolder_ViewBinding(RowDCASelectSymbolHolder target, View source) {
        this.target = target;

        target.textViewSymbolName = Utils.findRequiredViewAsType(source, R.id.text_view_symbol_name, "field 'textViewSymbolName'", TextView.class);
        // This lookup fails if the view at this id is not an EditText; a plain TextView there is
        // rejected.
        target.editTextAmountSymbol = Utils.findRequiredViewAsType(source, R.id.edit_text_amount_symbol, "field 'editTextAmountSymbol'", EditText.class);
    }

    @Override
    public final void unbind() {
        RowDCASelectSymbolHolder target = this.target;
        // Unbind works once only: the second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewSymbolName = null;
        target.editTextAmountSymbol = null;
    }
}
