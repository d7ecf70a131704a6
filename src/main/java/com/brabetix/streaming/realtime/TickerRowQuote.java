/*
 * Holds a row with five TextViews (time, buySell, price, quantity, chg). Unlike the EQ and DV
 * rows, it overrides RowHolder's time, quote-price, quote-quantity and change getters rather than
 * the symbol and plain price ones, and it shares only getBuySellView and getRootView with them.
 */
package com.brabetix.streaming.realtime;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import jc.RowHolder;

public class TickerRowQuote extends RowHolder {

    @BindView(R.id.rt_tk_qt_time)
    TextView time;
    @BindView(R.id.rt_tk_qt_buysell)
    TextView buySell;
    @BindView(R.id.rt_tk_qt_px)
    TextView px;
    @BindView(R.id.rt_tk_qt_qty)
    TextView qty;
    @BindView(R.id.rt_tk_qt_chg)
    TextView chg;

    public final View itemView;

    public TickerRowQuote(View itemView) {
        // Binding runs before itemView is stored, so a failed lookup throws before the holder
        // keeps the view.
        ButterKnife.bind(this,itemView);
        this.itemView = itemView;
    }

    @Override
    public TextView getTimeView() { return time; }

    @Override
    public TextView getBuySellView() {
        return buySell;
    }

    @Override
    public TextView getQuotePriceView() {
        return px;
    }

    @Override
    public TextView getQuoteQtyView() {
        return qty;
    }

    @Override
    public TextView getChgView() {

        return  chg;
    }

    @Override
    public View getRootView(){ return itemView; }
}
