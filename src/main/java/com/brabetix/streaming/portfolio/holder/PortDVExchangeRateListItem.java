/*
 * Renders one portfolio row as a FrameLayout: the constructor inflates the row layout into itself
 * and binds its text views, and bindItem copies an OrderRow's order values into them through the
 * item's own formatters. A boolean chooses between two sets of order fields that fill the same
 * views, so every view is rewritten on each bind either way. The detail group follows the item's
 * highlighted flag, which the list flips on tap, and a pending style animation is started once and
 * then cleared.
 */
package com.brabetix.streaming.portfolio.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.UiText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import app.pin.OrderRow;

public class PortDVExchangeRateListItem extends FrameLayout {

    @BindView(R.id.symbol) TextView symbol;
    @BindView(R.id.side) TextView side;
    @BindView(R.id.available_vol) TextView availableQty;
    @BindView(R.id.avg_px) TextView avgPx;
    @BindView(R.id.market_px) TextView marketPx;
    @BindView(R.id.percent_unrealized) TextView pUnrealized;

    /**
     * Shown or hidden as a whole by bindItem, according to OrderRow.highlighted.
     */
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

    public PortDVExchangeRateListItem(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout as this view's children; it must run
        // before ButterKnife.bind, since the binder looks each field up by id and fails on any it
        // cannot find.
        inflater.inflate(R.layout.pf_port_dv_exchange_rate_list_item, this);
        ButterKnife.bind(this);
    }

    public final void bindItem(OrderRow item, boolean showExchangeRateColumn) {
        item.showSymbol(symbol);
        item.showSide(side);
        availableQty.setText(item.wholeFormat.format(item.order.timeStamp));
        // Equal minimum and maximum fix the decimals to the order's tradeCount, e.g. tradeCount 2
        // shows 12.5 as 12.50; the format belongs to the item, so it is set again before each
        // later use.
        item.quantityFormat.setMinimumFractionDigits(item.order.tradeCount);
        item.quantityFormat.setMaximumFractionDigits(item.order.tradeCount);
        UiText.showWithPrefix(item.quantityFormat, item.order.high, new StringBuilder("$ "), marketPx);
        item.applyStyle(marketPx);
        actualQty.setText(item.wholeFormat.format(item.order.volume));
        marketValueEx.setText(item.priceFormat.format(item.order.close));
        item.applyStyle(marketValueEx);
        UiText.showWithPrefix(item.priceFormat, item.order.floor, new StringBuilder("$ "), marketValue);
        item.applyStyle(marketValue);
        optionsValue.setText(item.priceFormat.format(item.order.ask));

        // GONE removes the detail group from layout entirely rather than leaving a blank gap where
        // it was.
        if (item.highlighted)
            detail.setVisibility(VISIBLE);
        else
            detail.setVisibility(GONE);

        // the flag selects which set of values is shown
        if(showExchangeRateColumn){
            // Both branches write the same set of views, so a row rebound with the other flag
            // value keeps no stale text; keep the two lists of views matching when adding a field.
            item.quantityFormat.setMinimumFractionDigits(item.order.tradeCount);
            item.quantityFormat.setMaximumFractionDigits(item.order.tradeCount);
            UiText.showWithPrefix(item.quantityFormat, item.order.totalValue, new StringBuilder("$ "), avgPx);
            amountEx.setText(item.priceFormat.format(item.order.averagePrice));
            // Signed values take the prefix OrderRow.plusSign gives for that value and the colour
            // setChangeColor picks from the same value, so text and colour follow one number.
            UiText.showWithPrefix(item.priceFormat, item.order.lastVolume, UiText.builder(OrderRow.plusSign(item.order.lastVolume)), realizedEx);
            OrderRow.setChangeColor(realizedEx, item.order.lastVolume);
            item.showCost(pUnrealized);
            UiText.showWithPrefix(item.priceFormat, item.order.askVolume, UiText.builder(OrderRow.plusSign(item.order.askVolume)), unrealizedRowEx);
            OrderRow.setChangeColor(unrealizedRowEx, item.order.askVolume);
            item.applyStyle(unrealizedRowEx);
            UiText.showWithPrefix(item.priceFormat, item.order.avgValue, new StringBuilder("$ "), amount);
            // Here the dollar sign comes first and the sign prefix is appended after it, while the
            // Ex views carry no dollar prefix at all.
            UiText.showWithPrefix(item.priceFormat, item.order.avgVolume, new StringBuilder("$ ").append(OrderRow.plusSign(item.order.avgVolume)), realized);
            OrderRow.setChangeColor(realized, item.order.avgVolume);
            UiText.showWithPrefix(item.priceFormat, item.order.low52Week, new StringBuilder("$ ").append(OrderRow.plusSign(item.order.low52Week)), unrealizedRow);
            OrderRow.setChangeColor(unrealizedRow, item.order.low52Week);
            item.applyStyle(unrealizedRow);

        }else {
            item.quantityFormat.setMinimumFractionDigits(item.order.tradeCount);
            item.quantityFormat.setMaximumFractionDigits(item.order.tradeCount);
            UiText.showWithPrefix(item.quantityFormat, item.order.open, new StringBuilder("$ "), avgPx);
            amountEx.setText(item.priceFormat.format(item.order.low));
            UiText.showWithPrefix(item.priceFormat, item.order.bid, UiText.builder(OrderRow.plusSign(item.order.bid)), realizedEx);
            OrderRow.setChangeColor(realizedEx, item.order.bid);
            item.showPrice(pUnrealized);
            UiText.showWithPrefix(item.priceFormat, item.order.change, UiText.builder(OrderRow.plusSign(item.order.change)), unrealizedRowEx);
            OrderRow.setChangeColor(unrealizedRowEx, item.order.change);
            item.applyStyle(unrealizedRowEx);
            UiText.showWithPrefix(item.priceFormat, item.order.ceiling, new StringBuilder("$ "), amount);
            UiText.showWithPrefix(item.priceFormat, item.order.high52Week, new StringBuilder("$ ").append(OrderRow.plusSign(item.order.high52Week)), realized);
            OrderRow.setChangeColor(realized, item.order.high52Week);
            UiText.showWithPrefix(item.priceFormat, item.order.reference, new StringBuilder("$ ").append(OrderRow.plusSign(item.order.reference)), unrealizedRow);
            OrderRow.setChangeColor(unrealizedRow, item.order.reference);
            item.applyStyle(unrealizedRow);
        }
        // The animation flag is consumed here, so later binds of the same item do not replay the
        // animation.
        if (item.showStyle) {
            item.styler.startAnimation();
            item.showStyle = false;
        }
    }
}
