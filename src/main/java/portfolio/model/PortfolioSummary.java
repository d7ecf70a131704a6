package portfolio.model;

import java.util.List;

/**
 * Totals are boxed Doubles, so a getter returns null when no value was set; check before unboxing
 * into arithmetic.
 */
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

    @w7.b_2("portfolios")
    private List<Object> portfolios;
    @w7.b_2("sumTotalCost")
    private Double sumTotalCost;
    @w7.b_2("sumTotalMarketValue")
    private Double sumTotalMarketValue;
    @w7.b_2("sumUnrealizedProfitAndLoss")
    private Double sumUnrealizedProfitAndLoss;
    @w7.b_2("sumUnrealizedProfitAndLossPercent")
    private Double sumUnrealizedProfitAndLossPercent;
}
