/*
 * Holds one DV list row: ButterKnife.bind fills the symbol, buySell, price and quantity TextViews
 * from the row view, and the RowHolder getters return them along with the row root.
 */
package com.brabetix.streaming.realtime;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import jc.RowHolder;

public class TickerRowDV extends RowHolder {

    @BindView(R.id.rt_tk_dv_symbol)
    TextView symbol;
    @BindView(R.id.rt_tk_dv_buysell)
    TextView buySell;
    @BindView(R.id.rt_tk_dv_px)
    TextView px;
    @BindView(R.id.rt_tk_dv_qty)
    TextView qty;
    public final View itemView;

    public TickerRowDV(View itemView) {
        // Binding runs before itemView is stored, so a failed lookup throws before the holder
        // keeps the view.
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
    }

    @Override
    public TextView getSymbolView() {
        return symbol;
    }

    @Override
    public TextView getBuySellView() {
        return buySell;
    }

    @Override
    public TextView getPriceView() {
        return px;
    }

    @Override
    public TextView getQtyView() {
        return qty;
    }

    @Override
    public View getRootView(){ return itemView; }
}
