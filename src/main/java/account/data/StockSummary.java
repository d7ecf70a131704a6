/*
 * Carries per-stock figures that Gson reads under the keys symbol, capitalGain1Y, dividend1Y,
 * percentWin and avg52w. Every value is kept as a String, so numbers arrive as text and are not
 * parsed here. It implements Serializable so that a TradingLimits holding a list of these can
 * itself be Java-serialized.
 */
package account.data;

import java.io.Serializable;

public class StockSummary implements Serializable {
    public final String getAvg52w() {
        return this.avg52w;
    }

    public final String getCapitalGain1Y() {
        return this.capitalGain1Y;
    }

    public final String getDividend1Y() {
        return this.dividend1Y;
    }

    public final String getPercentWin() {
        return this.percentWin;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final void setAvg52w(String avg52w) {
        this.avg52w = avg52w;
    }

    public final void setCapitalGain1Y(String capitalGain1Y) {
        this.capitalGain1Y = capitalGain1Y;
    }

    public final void setDividend1Y(String dividend1Y) {
        this.dividend1Y = dividend1Y;
    }

    public final void setPercentWin(String percentWin) {
        this.percentWin = percentWin;
    }

    public final void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * None of these fields has an initializer, so any key missing from the JSON leaves its field
     * null.
     */
    @com.google.gson.annotations.SerializedName("symbol")
    private String symbol;
    @com.google.gson.annotations.SerializedName("capitalGain1Y")
    private String capitalGain1Y;
    @com.google.gson.annotations.SerializedName("dividend1Y")
    private String dividend1Y;
    @com.google.gson.annotations.SerializedName("percentWin")
    private String percentWin;
    @com.google.gson.annotations.SerializedName("avg52w")
    private String avg52w;
}
