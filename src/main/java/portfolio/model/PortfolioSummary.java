/*
 * Gson target for portfolio totals: cost, market value, and unrealized profit and loss with its
 * percent, all as nullable Doubles. portfolios is typed List<Object>, so Gson fills it with
 * generic maps and lists rather than a model class. Only three of the sums have getters.
 */
package portfolio.model;

import java.util.List;

public class PortfolioSummary {
    public final Double getSumTotalCost() {
        return this.sumTotalCost;
    }

    public final Double getSumTotalMarketValue() {
        return this.sumTotalMarketValue;
    }

    public final Double getSumUnrealizedProfitAndLoss() {
        return this.sumUnrealizedProfitAndLoss;
    }

    @com.google.gson.annotations.SerializedName("portfolios")
    private List<Object> portfolios;
    @com.google.gson.annotations.SerializedName("sumTotalCost")
    private Double sumTotalCost;
    @com.google.gson.annotations.SerializedName("sumTotalMarketValue")
    private Double sumTotalMarketValue;
    @com.google.gson.annotations.SerializedName("sumUnrealizedProfitAndLoss")
    private Double sumUnrealizedProfitAndLoss;
    @com.google.gson.annotations.SerializedName("sumUnrealizedProfitAndLossPercent")
    private Double sumUnrealizedProfitAndLossPercent;
}
