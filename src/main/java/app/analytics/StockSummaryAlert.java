/*
 * Gson-mapped symbol with a primitive enable flag, the element type of AlertSettings'
 * stockSummaryAlerts. An absent or null enable key leaves the flag false, unlike the boxed flags
 * elsewhere.
 */
package app.analytics;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class StockSummaryAlert implements Serializable {
    @SerializedName("symbol")
    private String symbol;

    @SerializedName("enable")
    private boolean enable;

    public final String getSymbol() {
        return symbol;
    }

    public final boolean isEnable() {
        return enable;
    }

    public final void setEnable(boolean enable) {
        this.enable = enable;
    }

    public final void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
