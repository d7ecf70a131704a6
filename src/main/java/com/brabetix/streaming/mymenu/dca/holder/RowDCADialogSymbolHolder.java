/*
 * Holds the symbol, amount and occurrence text views of one symbol row in a dialog.
 * RowDCADialogSymbolHolder_ViewBinding fills them.
 */
package com.brabetix.streaming.mymenu.dca.holder;

import android.widget.TextView;

import butterknife.BindView;

import com.brabetix.streaming.R;

public class RowDCADialogSymbolHolder {

    @BindView(R.id.text_view_symbol_dialog)
    public TextView textViewSymbolDialog;

    @BindView(R.id.text_view_amount_dialog)
    public TextView textViewAmountDialog;

    @BindView(R.id.text_view_occurrence)
    public TextView textViewOccurrence;
}
