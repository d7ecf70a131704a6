/*
 * Builds the symbol cell of a stock screener table's first column by inflating its layout into
 * this LinearLayout and binding the symbol text, its container and the new-symbol badge image.
 */
package com.brabetix.streaming.moremenu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;

public class StockScreenerTableFirstColumnSymbol extends LinearLayout {

    @BindView(R.id.row_symbol)
    public StreamingTextView symbolTv;

    @BindView(R.id.symbol_layout)
    public LinearLayout symbolLayout;

    @BindView(R.id.new_symbol_badge_image)
    public ImageView newSymbolBadgeImage;

    public StockScreenerTableFirstColumnSymbol(Context context) {
        super(context);
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.stock_screener_table_first_column_symbol, this);
        // The three public fields stay null until this call, and it throws if the inflated layout
        // lacks any of their ids.
        ButterKnife.bind(this);
    }
}
