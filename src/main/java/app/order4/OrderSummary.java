package app.order4;

import app.json.FieldKey;

/**
 * Only orderNo can be read back. symbol has a setter but no getter here.
 */
public class OrderSummary {
    @FieldKey("orderNo")
    private String orderNo;
    @FieldKey("symbol")
    private String symbol;


    public final String getOrderNo() {
        return this.orderNo;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
