/*
 * Holds the figures for one holding, filled by Gson from JSON, with read-only getters. Missing
 * numeric keys leave 0, while missing strings and lists stay null. The two list fields are filled
 * element by element as ProbabilityRate and ChartPoint objects. No value is computed here: profit,
 * percentages and averages are taken from the JSON exactly as sent.
 */
package app.portfolio4;

import app.portfolio.ProbabilityRate;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HoldingSummary {
    @SerializedName("investmentCost")
    private double investmentCost;
    @SerializedName("marketValue")
    private double marketValue;
    @SerializedName("profitLoss")
    private double profitLoss;
    /**
     * Kept as the raw string from the JSON; it is not parsed into a date type.
     */
    @SerializedName("marketValueAsOfDate")
    private String marketValueAsOfDate;
    @SerializedName("avgCost")
    private double avgCost;
    @SerializedName("prevClose")
    private double prevClose;
    @SerializedName("percentWin")
    private double percentWin;
    @SerializedName("numberOfTransaction")
    private int numberOfTransaction;
    /**
     * Stored as a long, unlike numberOfTransaction, which is an int.
     */
    @SerializedName("totalVolume")
    private long totalVolume;
    @SerializedName("dividendReceive")
    private double dividendReceive;
    @SerializedName("percentProfitLoss")
    private double percentProfitLoss;
    @SerializedName("avgPerProfitAndLoss")
    private double avgPerProfitAndLoss;
    @SerializedName("avgDividendReceived")
    private double avgDividendReceived;
    /**
     * This is null when the JSON lacks the key, and empty when the JSON sends an empty array.
     */
    @SerializedName("profitAndLossProbRates")
    private List<ProbabilityRate> profitAndLossProbRates;
    @SerializedName("date")
    private String date;
    @SerializedName("period")
    private String period;
    @SerializedName("unrealizedProfitLossChart")
    private List<ChartPoint> unrealizedProfitLossChart;

    public HoldingSummary() {
    }

    public final double getAvgCost() {
        return this.avgCost;
    }

    public final double getAvgDividendReceived() {
        return avgDividendReceived;
    }

    public final double getAvgPerProfitAndLoss() {
        return avgPerProfitAndLoss;
    }

    public final String getDate() {
        return this.date;
    }

    public final double getDividendReceive() {
        return this.dividendReceive;
    }

    public final double getInvestmentCost() {
        return this.investmentCost;
    }

    public final double getMarketValue() {
        return this.marketValue;
    }

    public final String getMarketValueAsOfDate() {
        return this.marketValueAsOfDate;
    }

    public final int getNumberOfTransaction() {
        return this.numberOfTransaction;
    }

    public final double getPercentProfitLoss() {
        return this.percentProfitLoss;
    }

    public final double getPercentWin() {
        return this.percentWin;
    }

    public final String getPeriod() {
        return this.period;
    }

    public final double getPrevClose() {
        return prevClose;
    }

    /**
     * Returns the stored list reference itself, so a caller that modifies it changes this object's
     * list.
     */
    public final List<ProbabilityRate> getProfitAndLossProbRates() {
        return profitAndLossProbRates;
    }

    public final double getProfitLoss() {
        return this.profitLoss;
    }

    public final long getTotalVolume() {
        return this.totalVolume;
    }

    /**
     * Returns the stored list itself, or null when the JSON had no "unrealizedProfitLossChart"
     * key.
     */
    public final List<ChartPoint> getUnrealizedProfitLossChart() {
        return this.unrealizedProfitLossChart;
    }
}
