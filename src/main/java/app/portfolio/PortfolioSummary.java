/*
 * Gson bean for a portfolio summary over a date and period. It combines money figures, win and
 * dividend statistics, a profit-and-loss probability table and an unrealized profit-and-loss chart
 * of ChartPoint entries. Amounts come in mixed types: marketValue, investmentCost and avgCost are
 * strings, while profitLoss and percentProfitLoss are doubles. Setters store values as given, with
 * no checks.
 */
package app.portfolio;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class PortfolioSummary {

    @SerializedName("date")
    private String date;
    @SerializedName("period")
    private String period;
    @SerializedName("marketValue")
    private String marketValue;
    @SerializedName("marketValueAsOfDate")
    private String marketValueAsOfDate;
    @SerializedName("investmentCost")
    private String investmentCost;
    /**
     * profitLoss and percentProfitLoss are plain doubles, unlike the string amounts above, so they
     * carry no formatting of their own.
     */
    @SerializedName("profitLoss")
    private double profitLoss;
    @SerializedName("percentProfitLoss")
    private double percentProfitLoss;
    @SerializedName("dividendReceive")
    private double dividendReceive;
    @SerializedName("numberOfTransaction")
    private int numberOfTransaction;
    /**
     * percentWin, avgPerProfitAndLoss and avgDividendReceived have setters but no getters in this
     * class, so their values are read only through serialisation.
     */
    @SerializedName("percentWin")
    private double percentWin;
    @SerializedName("avgPerProfitAndLoss")
    private double avgPerProfitAndLoss;
    @SerializedName("avgCost")
    private String avgCost;
    @SerializedName("avgDividendReceived")
    private double avgDividendReceived;
    /**
     * prevClose and totalVolume are kept as strings, so their formatting is whatever the JSON or
     * the setter supplied.
     */
    @SerializedName("prevClose")
    private String prevClose;
    @SerializedName("totalVolume")
    private String totalVolume;
    /**
     * Both list fields use the concrete ArrayList type. Their getters return these stored lists
     * themselves, so changes made through a returned list show up in this summary.
     */
    @SerializedName("profitAndLossProbRates")
    private ArrayList<ProbabilityRate> profitAndLossProbRates;
    /**
     * Each chart entry converts to an IntradayChartPoint through ChartPoint.toProto.
     */
    @SerializedName("unrealizedProfitLossChart")
    private ArrayList<ChartPoint> unrealizedProfitLossChart;
    /**
     * Starts as an empty string rather than null whenever the object is built through its
     * constructor; this class declares no accessor for it.
     */
    @SerializedName("errorMsg")
    private String errorMsg = "";

    public final void setPrevClose(String prevClose) {
        this.prevClose = prevClose;
    }

    public final void setProfitAndLossProbRates(ArrayList<ProbabilityRate> profitAndLossProbRates) {
        this.profitAndLossProbRates = profitAndLossProbRates;
    }

    public final void setProfitLoss(double profitLoss) {
        this.profitLoss = profitLoss;
    }

    public final void setTotalVolume(String totalVolume) {
        this.totalVolume = totalVolume;
    }

    public final void setUnrealizedProfitLossChart(ArrayList<ChartPoint> unrealizedProfitLossChart) {
        this.unrealizedProfitLossChart = unrealizedProfitLossChart;
    }

    public final String getAvgCost() {
        return avgCost;
    }

    public final String getDate() {
        return date;
    }

    public final double getDividendReceive() {
        return dividendReceive;
    }

    public final String getInvestmentCost() {
        return investmentCost;
    }

    public final String getMarketValue() {
        return marketValue;
    }

    public final String getMarketValueAsOfDate() {
        return marketValueAsOfDate;
    }

    public final int getNumberOfTransaction() {
        return numberOfTransaction;
    }

    public final double getPercentProfitLoss() {
        return percentProfitLoss;
    }

    public final String getPeriod() {
        return period;
    }

    public final String getPrevClose() {
        return prevClose;
    }

    /**
     * Returns the stored list, or null if none was set; no copy is made.
     */
    public final ArrayList<ProbabilityRate> getProfitAndLossProbRates() {
        return profitAndLossProbRates;
    }

    public final double getProfitLoss() {
        return profitLoss;
    }

    public final String getTotalVolume() {
        return totalVolume;
    }

    public final ArrayList<ChartPoint> getUnrealizedProfitLossChart() {
        return unrealizedProfitLossChart;
    }

    public final void setAvgCost(String avgCost) {
        this.avgCost = avgCost;
    }

    public final void setAvgDividendReceived(double avgDividendReceived) {
        this.avgDividendReceived = avgDividendReceived;
    }

    public final void setAvgPerProfitAndLoss(double avgPerProfitAndLoss) {
        this.avgPerProfitAndLoss = avgPerProfitAndLoss;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setDividendReceive(double dividendReceive) {
        this.dividendReceive = dividendReceive;
    }

    public final void setInvestmentCost(String investmentCost) {
        this.investmentCost = investmentCost;
    }

    public final void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }

    public final void setMarketValueAsOfDate(String marketValueAsOfDate) {
        this.marketValueAsOfDate = marketValueAsOfDate;
    }

    public final void setNumberOfTransaction(int numberOfTransaction) {
        this.numberOfTransaction = numberOfTransaction;
    }

    public final void setPercentProfitLoss(double percentProfitLoss) {
        this.percentProfitLoss = percentProfitLoss;
    }

    public final void setPercentWin(double percentWin) {
        this.percentWin = percentWin;
    }

    public final void setPeriod(String period) {
        this.period = period;
    }
}
