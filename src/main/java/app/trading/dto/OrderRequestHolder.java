/*
 * Wraps one OrderFormInput, the raw order-form values that OrderDetail's constructor reads to
 * build an order body; the input field is mutable and starts null.
 */
package app.trading.dto;

import app.order.types.QuickPriceType;
import app.order.types.ValidityType;

public final class OrderRequestHolder {
    public OrderFormInput input;

    /**
     * Values are kept as the form gave them, mostly as strings; OrderDetail later parses volume,
     * price and qtyOpen and expands side and the Y flag. Every field is final except
     * bypassWarning, which can still change after construction.
     */
    public static final class OrderFormInput {
        public String bypassWarning;
        public final ValidityType condition;
        public final String position;
        public final String pin;
        public final QuickPriceType priceType;
        public final String price;
        public final String qtyOpen;
        public final String side;
        public final String symbol;
        public final String validTillDate;
        public final String volume;
        public final boolean nvdr;

        /**
         * Parameter order differs from field order: callers must pass side, symbol, volume, price,
         * pin, priceType, nvdr, condition, qtyOpen, bypassWarning, position and validTillDate in
         * exactly this order, because two swapped strings still compile but send the wrong data.
         */
        public OrderFormInput(
                String side,
                String symbol,
                String volume,
                String price,
                String pin,
                QuickPriceType priceType,
                boolean nvdr,
                ValidityType condition,
                String qtyOpen,
                String bypassWarning,
                String position,
                String validTillDate) {
            this.side = side;
            this.symbol = symbol;
            this.volume = volume;
            this.price = price;
            this.pin = pin;
            this.priceType = priceType;
            this.nvdr = nvdr;
            this.condition = condition;
            this.qtyOpen = qtyOpen;
            this.bypassWarning = bypassWarning;
            this.position = position;
            this.validTillDate = validTillDate;
        }
    }
}
