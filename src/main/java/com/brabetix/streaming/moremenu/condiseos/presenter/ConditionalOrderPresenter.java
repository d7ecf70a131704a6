/*
 * Holds the default state of the conditional order form for a ConditionalOrderFragment. The
 * constructor builds a buy-side stop order with its bracket, trailing and range parts. resetLimit
 * and resetTrailing restore the bracket and trailing parts to their defaults.
 */
package com.brabetix.streaming.moremenu.condiseos.presenter;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.dalnetix.ConditionalOrderFragment;
import app.message.ResultHandler;
import app.order4.OrderCodes;
import app.order4.OrderType;
import app.order4.StopOrder;
import app.tick.TickSizeLoader;

import java.util.ArrayList;

public final class ConditionalOrderPresenter {

    public ArrayList orders;
    public final Activity activity;
    public final ConditionalOrderFragment view;
    public final ResultHandler service;
    public final OrderCodes orderCodes;

    public final TickSizeLoader tickSizeLoader;

    public final StopOrder stopOrder;

    public ConditionalOrderPresenter(FragmentActivity activity, ConditionalOrderFragment view, ResultHandler service) {

        this.activity = activity;
        this.view = view;
        this.service = service;
        this.orderCodes = OrderCodes.getInstance();
        this.tickSizeLoader = new TickSizeLoader(activity);

        StopOrder order = new StopOrder();
        // These are inner classes, so each one is created against this StopOrder instance.
        order.bracket = order.new Condition2();
        order.trailing = order.new TrailingCondition();
        order.range = order.new PriceRange();

        this.stopOrder = order;
        this.stopOrder.orderType = OrderType.STOP_ORDER;
        this.stopOrder.side = 'B';
        this.stopOrder.volumeText = null;
        // Expiry and limit price both start from the price type for STOP_ORDER.
        this.stopOrder.expiry = OrderCodes.priceTypeOf(this.stopOrder.orderType);
        this.stopOrder.triggerPrice = null;
        this.stopOrder.limitPrice = OrderCodes.priceTypeOf(this.stopOrder.orderType);

        // Must follow the side assignment, since resetTrailing picks its label from side.
        resetLimit();
        resetTrailing();

        order.range.step = "Baht";
        this.stopOrder.note = null;
    }

    public final void resetLimit() {
        StopOrder.Condition2 bracket = this.stopOrder.bracket;
        bracket.label = null;
        bracket.unit = "Baht";
    }

    public final void resetTrailing() {
        StopOrder.TrailingCondition trailing = this.stopOrder.trailing;
        char side = this.stopOrder.side;
        // Side 'B' selects offsetTriggers[0]; any other side, such as 'S', selects
        // offsetTriggers[1].
        int index = side == 'B' ? 0 : 1;
        trailing.label = OrderCodes.offsetTriggers[index];
        // Trailing offsets default to percent, while the bracket and the range default to Baht.
        trailing.unit = "%";
    }
}
