package com.brabetix.streaming.request.value;

import com.brabetix.streaming.enumerator.PriceTypeEnum;

/**
 * An equity order as the order form sends it; the payload is the nested Data object.
 */
public class EquityOrderRequest {

    public Data order;

    /**
     * Price and volume are the typed texts; isReverse marks an NVDR order.
     */
    public static class Data {
        public String symbol;
        public String side;
        public PriceTypeEnum priceType;
        public String price;
        public String volume;
        public boolean isReverse;
    }
}
