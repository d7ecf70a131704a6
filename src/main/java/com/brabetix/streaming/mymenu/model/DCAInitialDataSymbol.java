package com.brabetix.streaming.mymenu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A symbol that can be ordered through DCA, with the figures the symbol picker shows. */
public class DCAInitialDataSymbol implements Serializable {
    @SerializedName("symbol")
    private String symbol;
    @SerializedName("avg52w")
    private String avg52w;
    @SerializedName("capitalGain1Y")
    private String capitalGain1Y;
    @SerializedName("dividend1Y")
    private String dividend1Y;
    @SerializedName("percentWin")
    private String percentWin;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getAvg52w() {
        return avg52w;
    }

    public void setAvg52w(String avg52w) {
        this.avg52w = avg52w;
    }

    public String getCapitalGain1Y() {
        return capitalGain1Y;
    }

    public void setCapitalGain1Y(String capitalGain1Y) {
        this.capitalGain1Y = capitalGain1Y;
    }

    public String getDividend1Y() {
        return dividend1Y;
    }

    public void setDividend1Y(String dividend1Y) {
        this.dividend1Y = dividend1Y;
    }

    public String getPercentWin() {
        return percentWin;
    }

    public void setPercentWin(String percentWin) {
        this.percentWin = percentWin;
    }
}
