package com.brabetix.streaming.mymenu.dca.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The result of a back test: the profit or loss (net and in percent), dividends, the period, the
 * transactions made, the market value and costs at the end, the line of unrealized profit or loss
 * and the win-rate bars. A non-empty errorMsg means the test could not be run.
 */
public class DCABackTestResponse {
    @SerializedName("errorMsg")
    private String errorMsg;
    @SerializedName("profitLoss")
    private double profitLoss;
    @SerializedName("percentProfitLoss")
    private double percentProfitLoss;
    @SerializedName("dividendReceive")
    private double dividendReceive;
    @SerializedName("period")
    private String period;
    @SerializedName("date")
    private String date;
    @SerializedName("numberOfTransaction")
    private int numberOfTransaction;
    @SerializedName("marketValueAsOfDate")
    private String marketValueAsOfDate;
    @SerializedName("marketValue")
    private String marketValue;
    @SerializedName("prevClose")
    private String prevClose;
    @SerializedName("investmentCost")
    private String investmentCost;
    @SerializedName("avgCost")
    private String avgCost;
    @SerializedName("totalVolume")
    private String totalVolume;
    @SerializedName("unrealizedProfitLoss")
    private ArrayList<UnrealizedProfitLoss> unrealizedProfitLoss;
    @SerializedName("profitAndLossProbRates")
    private ArrayList<ProfitAndLossProbRate> profitAndLossProbRates;

    public String getErrorMsg() {
        return errorMsg;
    }

    public double getProfitLoss() {
        return profitLoss;
    }

    public double getPercentProfitLoss() {
        return percentProfitLoss;
    }

    public double getDividendReceive() {
        return dividendReceive;
    }

    public String getPeriod() {
        return period;
    }

    public String getDate() {
        return date;
    }

    public int getNumberOfTransaction() {
        return numberOfTransaction;
    }

    public String getMarketValueAsOfDate() {
        return marketValueAsOfDate;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public String getPrevClose() {
        return prevClose;
    }

    public String getInvestmentCost() {
        return investmentCost;
    }

    public String getAvgCost() {
        return avgCost;
    }

    public String getTotalVolume() {
        return totalVolume;
    }

    public ArrayList<UnrealizedProfitLoss> getUnrealizedProfitLoss() {
        return unrealizedProfitLoss;
    }

    public ArrayList<ProfitAndLossProbRate> getProfitAndLossProbRates() {
        return profitAndLossProbRates;
    }
}
