/*
 * Connects a PortEQListItem to its inflated layout. Each required view is assigned to the item's
 * field. The tech chart, corporate action, LTD, quote, buy and sell views each get a debounced
 * listener that forwards to the matching item method. Utils.findRequiredView and its variants
 * throw with the quoted field or method name when an id is missing, and castView checks the view's
 * type. unbind undoes this exactly once: it clears the item's view fields and detaches every
 * listener. A second call throws.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class PortEQListItem_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    public PortEQListItem target;
    /**
     * These six views are kept so unbind can detach their listeners after the item's own fields
     * are cleared.
     */
    public View techChartView;
    public View caView;
    public View ltdView;
    public View quoteView;
    public View buyView;
    public View sellView;

    public PortEQListItem_ViewBinding(PortEQListItem target, View source) {
        this.target = target;

        target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", TextView.class);
        target.availableQty = Utils.findRequiredViewAsType(source, R.id.available_vol, "field 'availableQty'", TextView.class);
        target.avgPx = Utils.findRequiredViewAsType(source, R.id.avg_px, "field 'avgPx'", TextView.class);
        target.marketPx = Utils.findRequiredViewAsType(source, R.id.market_px, "field 'marketPx'", TextView.class);
        target.pUnrealized = Utils.findRequiredViewAsType(source, R.id.percent_unrealized, "field 'pUnrealized'", TextView.class);
        target.detail = Utils.findRequiredViewAsType(source, R.id.list_detail, "field 'detail'", ViewGroup.class);
        target.availableQty1 = Utils.findRequiredViewAsType(source, R.id.available_vol_1, "field 'availableQty1'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.actualQty = Utils.findRequiredViewAsType(source, R.id.actual_vol, "field 'actualQty'", TextView.class);
        target.marketValue = Utils.findRequiredViewAsType(source, R.id.market_value, "field 'marketValue'", TextView.class);
        target.realized = Utils.findRequiredViewAsType(source, R.id.realized, "field 'realized'", TextView.class);
        target.unrealizedRow = Utils.findRequiredViewAsType(source, R.id.unrealizedRow, "field 'unrealizedRow'", TextView.class);
        // bt_tech_chart is both a field and a click target, so it is found once and stored in both
        // places.
        View techChart = Utils.findRequiredView(source, R.id.bt_tech_chart, "field 'btTechChart' and method 'gotoTechnicalChart'");
        target.btTechChart = techChart;
        techChartView = techChart;
        techChartView.setOnClickListener(new TechnicalChartClickListener(target));
        target.ts = Utils.findRequiredViewAsType(source, R.id.port_ts, "field 'ts'", TextView.class);

        View ca = Utils.findRequiredView(source, R.id.port_ca, "field 'ca' and method 'clickCA'");
        // ca and ltd are found as plain views and then cast, so the same instance gets both the
        // field and the listener.
        target.ca = Utils.castView(ca, R.id.port_ca, "field 'ca'", TextView.class);
        caView = ca;
        caView.setOnClickListener(new CorporateActionClickListener(target));

        View ltd = Utils.findRequiredView(source, R.id.port_ltd, "field 'ltd' and method 'clickLTD'");
        target.ltd = Utils.castView(ltd, R.id.port_ltd, "field 'ltd'", TextView.class);
        ltdView = ltd;
        ltdView.setOnClickListener(new LastTradingDateClickListener(target));

        // quote, buy and sell are click targets only; the item has no fields for them.
        quoteView = Utils.findRequiredView(source, R.id.bt_quote, "method 'gotoQuote'");
        quoteView.setOnClickListener(new QuoteClickListener(target));

        buyView = Utils.findRequiredView(source, R.id.bt_buy, "method 'gotoBuy'");
        buyView.setOnClickListener(new BuyClickListener(target));

        sellView = Utils.findRequiredView(source, R.id.bt_sell, "method 'gotoSell'");
        sellView.setOnClickListener(new SellClickListener(target));
    }

    @Override
    public final void unbind() {
        PortEQListItem target = this.target;
        if (target == null) {
            // Calling unbind twice fails here instead of dereferencing cleared views.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.symbol = null;
            target.availableQty = null;
            target.avgPx = null;
            target.marketPx = null;
            target.pUnrealized = null;
            target.detail = null;
            target.availableQty1 = null;
            target.amount = null;
            target.actualQty = null;
            target.marketValue = null;
            target.realized = null;
            target.unrealizedRow = null;
            target.btTechChart = null;
            target.ts = null;
            target.ca = null;
            target.ltd = null;

            // Detaching the listeners drops their references to the item held by the views.
            this.techChartView.setOnClickListener(null);
            this.techChartView = null;
            this.caView.setOnClickListener(null);
            this.caView = null;
            this.ltdView.setOnClickListener(null);
            this.ltdView = null;
            this.quoteView.setOnClickListener(null);
            this.quoteView = null;
            this.buyView.setOnClickListener(null);
            this.buyView = null;
            this.sellView.setOnClickListener(null);
            this.sellView = null;
        }
    }
}
