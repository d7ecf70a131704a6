package model;

import java.util.ArrayList;
import java.util.List;

import app.portfolio.ProbabilityRate;
import app.portfolio4.ChartPoint;
import app.portfolio4.HoldingSummary;
import app.util.AppUtils;

/**
 * A back test's result as the older back-test screen shows it, read from the gateway's reply:
 * market value, average cost and previous close with two decimals, investment cost and volume as
 * whole numbers; null chart points and rates are skipped.
 */
public class BackTestResult {
    private final HoldingSummary holding;

    public BackTestResult(HoldingSummary holding) {
        this.holding = holding;
    }

    public double getProfitLoss() {
        return holding.getProfitLoss();
    }

    public double getProfitLossPercent() {
        return holding.getPercentProfitLoss();
    }

    public double getDividendReceived() {
        return holding.getDividendReceive();
    }

    public String getPeriod() {
        return holding.getPeriod();
    }

    public String getDate() {
        return holding.getDate();
    }

    public int getTransactionCount() {
        return holding.getNumberOfTransaction();
    }

    public String getAsOf() {
        return holding.getMarketValueAsOfDate();
    }

    public String getMarketValue() {
        return AppUtils.formatDecimal(holding.getMarketValue());
    }

    public String getEodPrice() {
        return AppUtils.formatDecimal(holding.getPrevClose());
    }

    public String getInvestmentCost() {
        return AppUtils.formatCount((long) holding.getInvestmentCost());
    }

    public String getAverageCost() {
        return AppUtils.formatDecimal(holding.getAvgCost());
    }

    public String getTotalVolume() {
        return AppUtils.formatCount(holding.getTotalVolume());
    }

    public List<BackTestValue> getValues() {
        List<ChartPoint> points = holding.getUnrealizedProfitLossChart();
        if (points == null) {
            return null;
        }
        ArrayList<BackTestValue> values = new ArrayList<>();
        for (ChartPoint point : points) {
            if (point != null) {
                values.add(new BackTestValue(point.getValue()));
            }
        }
        return values;
    }

    public List<BackTestTrade> getTrades() {
        List<ProbabilityRate> rates = holding.getProfitAndLossProbRates();
        if (rates == null) {
            return null;
        }
        ArrayList<BackTestTrade> trades = new ArrayList<>();
        for (ProbabilityRate rate : rates) {
            if (rate != null) {
                trades.add(new BackTestTrade(rate.isPositivePLRate(), rate.getPlRate(), rate.getProbRate()));
            }
        }
        return trades;
    }
}
