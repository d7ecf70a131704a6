/*
 * Gson-read stock name lookup result; errorMsg starts as an empty string, whereas stockName starts
 * null until filled.
 */
package app.model7;

import com.google.gson.annotations.SerializedName;

public class StockNameResponse {

    public final String getErrorMsg() {
        return errorMsg;
    }

    @SerializedName("errorMsg")
    private String errorMsg = "";

    public final String getStockName() {
        return stockName;
    }

    @SerializedName("stockName")
    private String stockName;

}
