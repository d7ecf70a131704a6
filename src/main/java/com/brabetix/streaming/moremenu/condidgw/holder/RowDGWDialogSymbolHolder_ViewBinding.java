/*
 * Binds and unbinds the seven fields of a RowDGWDialogSymbolHolder against a row view. The
 * constructor resolves each id in source and stores the view on the target. unbind reverses this
 * only once, nulling those fields and its own target reference.
 */
package com.brabetix.streaming.moremenu.condidgw.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class RowDGWDialogSymbolHolder_ViewBinding implements Unbinder {
    public RowDGWDialogSymbolHolder target;

    public RowDGWDialogSymbolHolder_ViewBinding(RowDGWDialogSymbolHolder target, View source) {
        this.target = target;
        target.textViewConditionCount = Utils.findRequiredViewAsType(source, R.id.text_view_condition_dialog, "field 'textViewConditionCount'", TextView.class);
        target.textViewConditionCountValue = Utils.findRequiredViewAsType(source, R.id.text_view_condition_dialog_value, "field 'textViewConditionCountValue'", TextView.class);
        // findRequiredView skips the class check used for the other fields, which matches the
        // View-typed field. It still throws if the id is missing from source.
        target.triggerSymbolRow = Utils.findRequiredView(source, R.id.trigger_symbol_row, "field 'triggerSymbolRow'");
        target.textViewtriggerSymbol = Utils.findRequiredViewAsType(source, R.id.text_view_trigger_symbol, "field 'textViewtriggerSymbol'", TextView.class);
        target.textViewtriggerCond = Utils.findRequiredViewAsType(source, R.id.text_view_trigger_cond, "field 'textViewtriggerCond'", TextView.class);
        target.textViewtriggerPrice = Utils.findRequiredViewAsType(source, R.id.text_view_trigger_price, "field 'textViewtriggerPrice'", TextView.class);
        target.textViewOccurrence_dgw = Utils.findRequiredViewAsType(source, R.id.text_view_occurrence_dgw, "field 'textViewOccurrence_dgw'", TextView.class);
    }

    @Override
    public final void unbind() {
        RowDGWDialogSymbolHolder target = this.target;
        // Guards against a second unbind: target is set to null before the fields are cleared, so
        // any later call sees null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewConditionCount = null;
        target.textViewConditionCountValue = null;
        target.triggerSymbolRow = null;
        target.textViewtriggerSymbol = null;
        target.textViewtriggerCond = null;
        target.textViewtriggerPrice = null;
        target.textViewOccurrence_dgw = null;
    }
}
