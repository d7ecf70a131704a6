package app.model7;

import serialization.FieldKey;

/**
 * errorMsg starts as an empty string. stockName starts null until it is set.
 */
public class StockNameResponse {

    public final String getErrorMsg() {
        return errorMsg;
    }

    @FieldKey("errorMsg")
    private String errorMsg = "";

    public final String getStockName() {
        return stockName;
    }

    @FieldKey("stockName")
    private String stockName;

}
