/*
 * Looks up the three required text views of a RowDCADialogSymbolHolder by id under a source view
 * and assigns them. Unbind releases the holder and nulls the fields, and throws if it is called
 * twice.
 */
package com.brabetix.streaming.moremenu.dca.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class RowDCADialogSymbolHolder_ViewBinding implements Unbinder {
    public RowDCADialogSymbolHolder target;

    public RowDCADialogSymbolHolder_ViewBinding(RowDCADialogSymbolHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not a TextView.
        target.textViewSymbolDialog = Utils.findRequiredViewAsType(source, R.id.text_view_symbol_dialog, "field 'textViewSymbolDialog'", TextView.class);
        target.textViewAmountDialog = Utils.findRequiredViewAsType(source, R.id.text_view_amount_dialog, "field 'textViewAmountDialog'", TextView.class);
        target.textViewOccurrence = Utils.findRequiredViewAsType(source, R.id.text_view_occurrence, "field 'textViewOccurrence'", TextView.class);
    }

    @Override
    public final void unbind() {
        RowDCADialogSymbolHolder target = this.target;
        // The holder reference is cleared before its fields, so a repeat call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewSymbolDialog = null;
        target.textViewAmountDialog = null;
        target.textViewOccurrence = null;
    }
}
