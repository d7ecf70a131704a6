/*
 * Gson entry naming one order by order number, sequence number, symbol and trade date;
 * OrderListRequest sends a list of these, each filled in through its setters.
 */
package app.trading.dto;

import com.google.gson.annotations.SerializedName;

public class OrderRecord {
    @SerializedName("orderNo")
    private String orderNo;
    @SerializedName("sequenceNo")
    private String sequenceNo;
    @SerializedName("symbol")
    private String symbol;
    @SerializedName("tradeDate")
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
