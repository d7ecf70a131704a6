package trading.model;

import w7.b_2;

/**
 * orderNo is a String, as in OrderDetail, not a long as in TradeRecord.
 */
public class OrderRef {

    @b_2("orderNo")
    private String orderNo;

    public final String getOrderNo() {
        return orderNo;
    }
}
