/*
 * Wraps the first column of a stock screener table row as a view whose symbol text view is exposed
 * as symbolTv. Both constructors inflate the column layout into this view and then bind symbolTv
 * through ButterKnife.
 */
package com.brabetix.streaming.mymenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;

public class StockScreenerTableFirstColumn extends LinearLayout {

  @BindView(R.id.row_symbol)
  public StreamingTextView symbolTv;

  public StockScreenerTableFirstColumn(Context context) {
    super(context);
    initView();
  }

  public StockScreenerTableFirstColumn(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  private void initView() {
    // The layout is attached to this view before ButterKnife.bind runs, so row_symbol must exist
    // among the inflated children for binding to succeed.
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.stock_screener_table_first_column, this);
    ButterKnife.bind(this);
  }
}
