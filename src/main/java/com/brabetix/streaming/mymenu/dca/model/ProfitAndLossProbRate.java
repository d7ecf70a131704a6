package com.brabetix.streaming.mymenu.dca.model;

import com.google.gson.annotations.SerializedName;

/** One bar of the win-rate chart: a profit/loss band, how often the back test ended in it, and its sign. */
public class ProfitAndLossProbRate {
    @SerializedName("plRate")
    private String plRate;
    @SerializedName("probRate")
    private double probRate;
    @SerializedName("isHighlight")
    private boolean isHighlight;
    @SerializedName("isPositivePLRate")
    private boolean isPositivePLRate;

    public String getPlRate() {
        return plRate;
    }

    public double getProbRate() {
        return probRate;
    }

    public boolean isHighlight() {
        return isHighlight;
    }

    public boolean isPositivePLRate() {
        return isPositivePLRate;
    }
}
