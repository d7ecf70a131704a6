/*
 * One Gson-mapped entry of an OrderBatch list, holding an order number and a symbol under JSON
 * keys of the same names. The symbol can be set but has no getter here.
 */
package app.order4;

import com.google.gson.annotations.SerializedName;

public class OrderSummary {
    @SerializedName("orderNo")
    private String orderNo;
    @SerializedName("symbol")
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
