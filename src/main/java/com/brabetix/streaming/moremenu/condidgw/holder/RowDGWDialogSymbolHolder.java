/*
 * Holds the views of one row in the condition dialog: a condition count label and value, the
 * trigger symbol, condition and price texts, and an occurrence text.
 * RowDGWDialogSymbolHolder_ViewBinding fills and clears these fields.
 */
package com.brabetix.streaming.moremenu.condidgw.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brabetix.streaming.R;

public class RowDGWDialogSymbolHolder {

    @BindView(R.id.text_view_condition_dialog)
    public TextView textViewConditionCount;
    @BindView(R.id.text_view_condition_dialog_value)
    public TextView textViewConditionCountValue;
    /**
     * Typed as plain View, not TextView, so any kind of view under this id binds without a class
     * check.
     */
    @BindView(R.id.trigger_symbol_row)
    public View triggerSymbolRow;
    @BindView(R.id.text_view_trigger_symbol)
    public TextView textViewtriggerSymbol;
    @BindView(R.id.text_view_trigger_cond)
    public TextView textViewtriggerCond;
    @BindView(R.id.text_view_trigger_price)
    public TextView textViewtriggerPrice;
    @BindView(R.id.text_view_occurrence_dgw)
    public TextView textViewOccurrence_dgw;
}
