package com.brabetix.streaming.request.value;

import com.brabetix.streaming.enumerator.PriceTypeEnumDeriv;

/**
 * A derivative order as the order form sends it; the payload is the nested Data object.
 */
public class DerivOrderRequest {

    public Data order;

    /**
     * symbol is the series; orderRef the position (Open, Close, Auto); price the typed text.
     */
    public static class Data {
        public String symbol;
        public String side;
        public PriceTypeEnumDeriv priceType;
        public String price;
        public String orderRef;
    }
}
