package com.brabetix.streaming.moremenu.condiseos.view;

import app.tick.TickSizeTable;
import condition.ConditionOrder;
import util.NumberFormatter;

/**
 * Keeps the order's lower limit price, its price type and its price band in step with its price row.
 * A Limit price on a numeric trigger may lie within 5% of the trigger, snapped to the tick size or
 * the fixed spread; otherwise there is no band.
 */
public final class SecondPriceListener implements CondiSeosPlaceOrderFragment.PriceListener {
    public final CondiSeosPlaceOrderFragment fragment;

    public SecondPriceListener(CondiSeosPlaceOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPriceChanged(String triggerPrice, String priceType, Byte digit) {
        ConditionOrder order = fragment.orderController.order;
        Double trigger = NumberFormatter.toDouble(triggerPrice);
        if (!"Limit".equalsIgnoreCase(priceType) || trigger == null) {
            order.priceRange2 = null;
            return;
        }
        double band = trigger * 0.05;
        double ceiling = TickSizeTable.stepUp(trigger, fragment.fixedSpread, trigger + band);
        double floor = TickSizeTable.stepDown(trigger, fragment.fixedSpread, trigger - band);
        order.priceRange2 = new ConditionOrder.PriceRange(floor, ceiling, digit);
    }

    @Override
    public void onPriceEdited(String price) {
        fragment.orderController.order.price2 = price;
    }

    /** A new type drops the price typed for the old one. */
    @Override
    public void onPriceTypeChanged(String priceType) {
        ConditionOrder order = fragment.orderController.order;
        order.price2 = null;
        order.priceType2 = priceType;
        fragment.refreshPriceRows();
    }
}
