package app.trading.dto;

import app.serial.FieldKey;

/**
 * Identifies an order by extOrderNo, orderNo and symbol, all plain strings.
 */
public class CancelOrder {
    @FieldKey("extOrderNo")
    private String extOrderNo;
    @FieldKey("orderNo")
    private String orderNo;
    @FieldKey("symbol")
    private String symbol;

    public final void setExtOrderNo(String str) {
        this.extOrderNo = str;
    }

    public final void setOrderNo(String str) {
        this.orderNo = str;
    }

    public final void setSymbol(String str) {
        this.symbol = str;
    }
}
