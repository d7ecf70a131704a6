package app.trading.dto;

import app.serial.FieldKey;

/**
 * Wire keys come from the FieldKey values, not field names; renaming a field changes nothing sent.
 */
public class OrderRecord {
    @FieldKey("orderNo")
    private String orderNo;
    @FieldKey("sequenceNo")
    private String sequenceNo;
    @FieldKey("symbol")
    private String symbol;
    @FieldKey("tradeDate")
    private String tradeDate;


    public final void setOrderNo(String str) {
        this.orderNo = str;
    }

    public final void setSequenceNo(String str) {
        this.sequenceNo = str;
    }

    public final void setSymbol(String str) {
        this.symbol = str;
    }

    public final void setTradeDate(String str) {
        this.tradeDate = str;
    }
}
