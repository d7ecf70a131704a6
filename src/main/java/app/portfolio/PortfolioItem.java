/*
 * Gson bean for one portfolio item: symbol, amount as a long, and frequency and duration as
 * strings, each with a plain getter and setter.
 */
package app.portfolio;

import com.google.gson.annotations.SerializedName;

public class PortfolioItem {

    @SerializedName("symbol")
    private String symbol;
    @SerializedName("amount")
    private long amount;
    /**
     * frequency and duration are free strings; neither the setters nor anything else in this class
     * checks their values.
     */
    @SerializedName("frequency")
    private String frequency;
    @SerializedName("duration")
    private String duration;

    public final long getAmount() {
        return amount;
    }

    public final String getDuration() {
        return duration;
    }

    public final String getFrequency() {
        return frequency;
    }

    public final String getSymbol() {
        return symbol;
    }

    public final void setAmount(long amount) {
        this.amount = amount;
    }

    public final void setDuration(String duration) {
        this.duration = duration;
    }

    public final void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public final void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
