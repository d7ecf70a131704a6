/*
 * Builds the symbol cell for a stock screener table's first column and exposes its container, its
 * symbol text and a new-symbol badge image as public fields. Each constructor inflates the layout
 * into this view and then binds the three fields. The class sets no content or visibility itself;
 * callers fill symbolTv and handle the badge through these fields.
 */
package com.brabetix.streaming.mymenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;

public class StockScreenerTableFirstColumnSymbol extends LinearLayout {

  @BindView(R.id.symbol_layout)
  public LinearLayout symbolLayout;

  @BindView(R.id.row_symbol)
  public StreamingTextView symbolTv;

  @BindView(R.id.new_symbol_badge_image)
  public ImageView newSymbolBadgeImage;

  public StockScreenerTableFirstColumnSymbol(Context context) {
    super(context);
    initView();
  }

  public StockScreenerTableFirstColumnSymbol(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  private void initView() {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflating with this as the root is required before bind, because all three ids are looked up
    // among the newly attached children.
    inflater.inflate(R.layout.stock_screener_table_first_column_symbol, this);
    ButterKnife.bind(this);
  }
}
