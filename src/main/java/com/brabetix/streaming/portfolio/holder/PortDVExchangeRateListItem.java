package com.brabetix.streaming.portfolio.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.e_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import hc.PortDVItem;

/**
 * Row view for one portfolio item. bindItem can run again on the same instance, so every view it
 * shows must be written on each call.
 */
public class PortDVExchangeRateListItem extends FrameLayout {

    @BindView(R.id.symbol) TextView symbol;
    @BindView(R.id.side) TextView side;
    @BindView(R.id.available_vol) TextView availableQty;
    @BindView(R.id.avg_px) TextView avgPx;
    @BindView(R.id.market_px) TextView marketPx;
    @BindView(R.id.percent_unrealized) TextView pUnrealized;

    @BindView(R.id.list_detail) ViewGroup detail;
    @BindView(R.id.options_value) TextView optionsValue;


    @BindView(R.id.amount) TextView amount;
    @BindView(R.id.actual_vol) TextView actualQty;
    @BindView(R.id.market_value) TextView marketValue;
    @BindView(R.id.unrealizedRow) TextView unrealizedRow;
    @BindView(R.id.realized) TextView realized;

    @BindView(R.id.amount_ex) TextView amountEx;
    @BindView(R.id.market_value_ex) TextView marketValueEx;
    @BindView(R.id.unrealizedRow_ex) TextView unrealizedRowEx;
    @BindView(R.id.realized_ex) TextView realizedEx;

    /**
     * The layout is inflated into this frame before binding, because the bound views are looked up
     * among its children.
     */
    public PortDVExchangeRateListItem(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.pf_port_dv_exchange_rate_list_item, this);
        ButterKnife.bind(this);
    }

    /**
     * showExchangeRateColumn picks the rate* fields of item.data over the plain ones for average
     * price, amounts, realized and unrealized. Symbol, side, quantities, market price, market
     * values and options value are the same either way.
     */
    public final void bindItem(PortDVItem item, boolean showExchangeRateColumn) {
        item.bindSymbol(symbol);
        item.bindSide(side);
        availableQty.setText(item.qtyFormat.format(item.data.availableVolume));
        // priceFormat belongs to the item and is changed here. Setting both min and max fraction
        // digits to priceDigits shows exactly that many decimals, e.g. 2 digits turns 12.5 into
        // 12.50.
        item.priceFormat.setMinimumFractionDigits(item.data.priceDigits);
        item.priceFormat.setMaximumFractionDigits(item.data.priceDigits);
        e_2.y(item.priceFormat, item.data.marketPrice, new StringBuilder("$ "), marketPx);
        item.applyStyle(marketPx);
        actualQty.setText(item.qtyFormat.format(item.data.actualVolume));
        marketValueEx.setText(item.valueFormat.format(item.data.marketValueEx));
        item.applyStyle(marketValueEx);
        e_2.y(item.valueFormat, item.data.marketValue, new StringBuilder("$ "), marketValue);
        item.applyStyle(marketValue);
        optionsValue.setText(item.valueFormat.format(item.data.optionsValue));

        // GONE rather than INVISIBLE, so a collapsed row takes no space.
        if (item.expanded)
            detail.setVisibility(VISIBLE);
        else
            detail.setVisibility(GONE);

        // the flag selects which set of values is shown
        if(showExchangeRateColumn){
            // Both branches write the same set of views, so switching the flag or rebinding this
            // view never leaves a value from the earlier state.
            item.priceFormat.setMinimumFractionDigits(item.data.priceDigits);
            item.priceFormat.setMaximumFractionDigits(item.data.priceDigits);
            e_2.y(item.priceFormat, item.data.rateAvgPrice, new StringBuilder("$ "), avgPx);
            amountEx.setText(item.valueFormat.format(item.data.rateAmountEx));
            e_2.y(item.valueFormat, item.data.rateRealizedEx, e_2.o(PortDVItem.signPrefix(item.data.rateRealizedEx)), realizedEx);
            // The colour is set after the text and follows the sign of the same value the text
            // shows.
            PortDVItem.setValueColor(realizedEx, item.data.rateRealizedEx);
            item.bindRatePercentUnrealized(pUnrealized);
            e_2.y(item.valueFormat, item.data.rateUnrealizedEx, e_2.o(PortDVItem.signPrefix(item.data.rateUnrealizedEx)), unrealizedRowEx);
            PortDVItem.setValueColor(unrealizedRowEx, item.data.rateUnrealizedEx);
            item.applyStyle(unrealizedRowEx);
            e_2.y(item.valueFormat, item.data.rateAmount, new StringBuilder("$ "), amount);
            e_2.y(item.valueFormat, item.data.rateRealized, new StringBuilder("$ ").append(PortDVItem.signPrefix(item.data.rateRealized)), realized);
            PortDVItem.setValueColor(realized, item.data.rateRealized);
            e_2.y(item.valueFormat, item.data.rateUnrealized, new StringBuilder("$ ").append(PortDVItem.signPrefix(item.data.rateUnrealized)), unrealizedRow);
            PortDVItem.setValueColor(unrealizedRow, item.data.rateUnrealized);
            item.applyStyle(unrealizedRow);

        }else {
            item.priceFormat.setMinimumFractionDigits(item.data.priceDigits);
            item.priceFormat.setMaximumFractionDigits(item.data.priceDigits);
            e_2.y(item.priceFormat, item.data.avgPrice, new StringBuilder("$ "), avgPx);
            amountEx.setText(item.valueFormat.format(item.data.amountEx));
            e_2.y(item.valueFormat, item.data.realizedEx, e_2.o(PortDVItem.signPrefix(item.data.realizedEx)), realizedEx);
            PortDVItem.setValueColor(realizedEx, item.data.realizedEx);
            item.bindPercentUnrealized(pUnrealized);
            e_2.y(item.valueFormat, item.data.unrealizedEx, e_2.o(PortDVItem.signPrefix(item.data.unrealizedEx)), unrealizedRowEx);
            PortDVItem.setValueColor(unrealizedRowEx, item.data.unrealizedEx);
            item.applyStyle(unrealizedRowEx);
            e_2.y(item.valueFormat, item.data.amount, new StringBuilder("$ "), amount);
            e_2.y(item.valueFormat, item.data.realized, new StringBuilder("$ ").append(PortDVItem.signPrefix(item.data.realized)), realized);
            PortDVItem.setValueColor(realized, item.data.realized);
            e_2.y(item.valueFormat, item.data.unrealized, new StringBuilder("$ ").append(PortDVItem.signPrefix(item.data.unrealized)), unrealizedRow);
            PortDVItem.setValueColor(unrealizedRow, item.data.unrealized);
            item.applyStyle(unrealizedRow);
        }
        // The layout refresh runs once per flagged item. Clearing the flag afterwards keeps later
        // binds of the same row from repeating it.
        if (item.needsRefresh) {
            item.owner.refreshLayout();
            item.needsRefresh = false;
        }
    }
}
