/*
 * Gson body naming one order to cancel by order number, external order number and symbol; each
 * value is set through its setter and serialized under the same key.
 */
package app.trading.dto;

import com.google.gson.annotations.SerializedName;

public class CancelOrder {
    @SerializedName("extOrderNo")
    private String extOrderNo;
    @SerializedName("orderNo")
    private String orderNo;
    @SerializedName("symbol")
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
