/*
 * Holds the name text view of a symbol and the edit field where an amount for that symbol is
 * entered.
 */
package com.brabetix.streaming.moremenu.dca.holder;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.brabetix.streaming.R;

public class RowDCASelectSymbolHolder {
    @BindView(R.id.text_view_symbol_name)
    public TextView textViewSymbolName;
    @BindView(R.id.edit_text_amount_symbol)
    public EditText editTextAmountSymbol;
}
