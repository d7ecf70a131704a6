/*
 * Holds a symbol name label and its amount input for one row. RowDCASelectSymbolHolder_ViewBinding
 * fills both.
 */
package com.brabetix.streaming.mymenu.dca.holder;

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
