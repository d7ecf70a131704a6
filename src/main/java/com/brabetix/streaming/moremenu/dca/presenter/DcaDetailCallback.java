/*
 * Serves two unrelated requests, chosen by kind: a back-test holding summary for
 * DcaSubmitPresenter, or an announcement action passed to an AnnouncementLoader callback. In the
 * back-test case the reply is copied into a PortfolioSummary, turning some numbers into display
 * strings. That summary then fills the DcaBacktestFragment's text fields, colors, line chart and
 * probability bar chart. Announcement errors go to the base handler, while back-test errors show a
 * message on the view.
 */
package com.brabetix.streaming.moremenu.dca.presenter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import announce.AnnouncementLoader;
import app.model7.MessageOptions;
import app.backtest.DcaBacktestFragment;
import com.brabetix.r2d2.message.OrderBookMessage3;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import androidx.core.content.ContextCompat;
import errors.ErrorResponse;
import com.brabetix.streaming.util.NumberFormatter;
import app.portfolio4.HoldingSummary;
import network.JsonCallback;
import app.announcement.AnnouncementAction;
import app.portfolio.ChartPoint;
import app.portfolio.PortfolioSummary;
import app.portfolio.ProbabilityRate;
import app.theme.ThemeManager;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class DcaDetailCallback extends JsonCallback {

    public DcaDetailCallback(DcaSubmitPresenter presenter, FragmentActivity fragment, DcaBacktestFragment view) {
        super(fragment, HoldingSummary.class, view);
        this.kind = 0;
        this.target = presenter;
    }

    public DcaDetailCallback(MainActivity activity, AnnouncementLoader.Callback listener, AnnouncementLoader.Callback callback) {
        super(activity, AnnouncementAction.class, listener);
        this.kind = 1;
        this.target = callback;
    }

    /**
     * Holds a DcaSubmitPresenter when kind is 0 and an AnnouncementLoader.Callback when kind is 1;
     * both handlers cast it according to kind, so it must match the constructor that set it.
     */
    public final Object target;
    // 0: backtest detail response, 1: announcement response
    public final int kind;


    @Override
    public void onErrorResponse(int statusCode, String errorBody) {
        // Any kind other than 1 falls through to the back-test path.
        switch (kind) {
            case 1:
                super.onErrorResponse(statusCode, errorBody);
                return;
        }
        // A body that ErrorResponse cannot parse gives null and falls back to the generic
        // invalid-response string.
        ErrorResponse error = ErrorResponse.parse(errorBody);
        DcaSubmitPresenter presenter = (DcaSubmitPresenter) target;
        String message = error != null ? error.getMessage() : presenter.fragment.getString(R.string.msg_invalid_response);
        presenter.view.onTextResult(message);
    }

    @Override
    public final void onSuccess(Object body) {
        switch (kind) {
            case 1:
                ((AnnouncementLoader.Callback) target).handleAction((AnnouncementAction) body);
                return;
        }
        HoldingSummary holding = (HoldingSummary) body;
        
        // The view code below reads only from this summary, not from holding, so a field the view
        // shows must be copied here first.
        PortfolioSummary summary = new PortfolioSummary();
        summary.setProfitLoss(holding.getProfitLoss());
        summary.setPercentProfitLoss(holding.getPercentProfitLoss());
        summary.setPercentWin(holding.getPercentWin());
        summary.setDividendReceive(holding.getDividendReceive());
        summary.setPeriod(holding.getPeriod());
        summary.setMarketValueAsOfDate(holding.getMarketValueAsOfDate());
        summary.setMarketValue(AppUtils.formatDecimal(holding.getMarketValue()));
        // The cast to long drops any fraction before formatting, so an investment cost of 1500.75
        // is shown as the count form of 1500.
        summary.setInvestmentCost(AppUtils.formatCount((long) holding.getInvestmentCost()));
        summary.setAvgCost(AppUtils.formatDecimal(holding.getAvgCost()));
        summary.setTotalVolume(AppUtils.formatCount(holding.getTotalVolume()));
        summary.setAvgPerProfitAndLoss(holding.getAvgPerProfitAndLoss());
        summary.setAvgDividendReceived(holding.getAvgDividendReceived());
        summary.setPrevClose(AppUtils.formatDecimal(holding.getPrevClose()));
        summary.setNumberOfTransaction(holding.getNumberOfTransaction());
        summary.setDate(holding.getDate());
        
        // The list is attached to the summary before it is filled, so the summary holds an empty
        // list rather than null when the reply has no chart.
        ArrayList<ChartPoint> mappedChart = new java.util.ArrayList<>();
        summary.setUnrealizedProfitLossChart(mappedChart);
        
        List<app.portfolio4.ChartPoint> chartPoints = holding.getUnrealizedProfitLossChart();
        if (chartPoints != null) {
            int index = 0;
            
            int count = chartPoints.size();
            while (index < count) {
                app.portfolio4.ChartPoint chartPoint = chartPoints.get(index);
                // Null points are skipped, so the mapped list can be shorter than the reply's
                // list.
                if (chartPoint != null) {
                    ChartPoint mappedPoint = new ChartPoint();
                    mappedPoint.setDataType(chartPoint.getDataType());
                    mappedPoint.setShowLabel(chartPoint.getShowLabel());
                    mappedPoint.setValue(chartPoint.getValue());
                    mappedPoint.setVline(chartPoint.isVline());
                    mappedPoint.setTimestamp(chartPoint.getTimestamp());
                    mappedChart.add(mappedPoint);
                }
                index++;
            }
        }
        
        ArrayList<ProbabilityRate> mappedRates = new java.util.ArrayList<>();
        summary.setProfitAndLossProbRates(mappedRates);
        
        List<ProbabilityRate> probRates = holding.getProfitAndLossProbRates();
        if (probRates != null) {
            int index = 0;
            
            int count = probRates.size();
            while (index < count) {
                ProbabilityRate probRate = probRates.get(index);
                // As with the chart, null rates are dropped and each kept rate is copied field by
                // field into a new object.
                if (probRate != null) {
                    ProbabilityRate mappedRate = new ProbabilityRate();
                    mappedRate.setHighlight(probRate.isHighlight());
                    mappedRate.setPlRate(probRate.getPlRate());
                    mappedRate.setProbRate(probRate.getProbRate());
                    mappedRate.setPositivePLRate(probRate.isPositivePLRate());
                    mappedRates.add(mappedRate);
                }
                index++;
            }
        }
        
        DcaSubmitPresenter presenter = (DcaSubmitPresenter) target;
        DcaBacktestFragment view = presenter.view;
        
        
        view.loadingBar.setVisibility(View.GONE);
        
        
        view.resultGroup.setVisibility(View.VISIBLE);
        
        
        // The header shows the symbol that was sent with the back-test request, not a value from
        // the response.
        String symbol = view.requestedSymbol;
        
        
        view.resultSymbolText.setText(symbol);
        
        
        // The color key follows the sign of the raw profit: above zero is gainer, below zero is
        // loser, and exactly zero is unchange.
        double profitLoss = summary.getProfitLoss();
        String colorKey = ThemeManager.QuoteColor.unchange.toString();
        if (profitLoss > 0.0) {
            colorKey = ThemeManager.QuoteColor.gainer.toString();
        } else if (profitLoss < 0.0) {
            colorKey = ThemeManager.QuoteColor.loser.toString();
        }
        StreamingTextView.applyCurrentColor(view.profitLossNetText, colorKey);
        
        
        String plAmount = NumberFormatter.amountFormat.format(summary.getProfitLoss());
        // Only a positive amount gets a plus prefix; zero and negative amounts are shown as
        // amountFormat produces them, with no prefix added.
        String prefix = (summary.getProfitLoss() == 0.0) ? "" : (summary.getProfitLoss() < 0.0 ? "" : "+");
        view.profitLossNetText.setText(prefix.concat(plAmount));
        
        
        double plPct = summary.getPercentProfitLoss();
        int pctColor;
        // The percent is scaled by 100 and truncated toward zero before the sign test, so small
        // values count as unchanged: 0.004 gives (int) 0.4 = 0 and -0.009 gives 0, both
        // txt_unchanged, while 0.01 gives 1 and txt_gain.
        if ((int) (plPct * 100.0) > 0) {
            pctColor = R.color.txt_gain;
        } else if ((int) (plPct * 100.0) < 0) {
            pctColor = R.color.txt_lose;
        } else {
            pctColor = R.color.txt_unchanged;
        }
        view.profitLossPercentText.setTextColor(ContextCompat.getColor(view.getActivity(), pctColor));
        
        
        // The sign here tests the raw value, not the truncated one, so 0.004 gets a plus sign
        // while its color is unchanged; the text is the sign and formatted value wrapped in
        // parentheses with a percent sign.
        view.profitLossPercentText.setText("(" + (plPct == 0.0 ? "" : (plPct < 0.0 ? "" : "+")).concat(NumberFormatter.amountFormat.format(plPct)) + "%)");
        
        
        view.dividendReceivedNetText.setText(NumberFormatter.amountFormat.format(summary.getDividendReceive()));
        
        
        view.detailPeriodText.setText(summary.getPeriod());
        
        
        // A null date is shown as an empty string; the other fields are set from the summary as
        // they are.
        view.dateText.setText(summary.getDate() == null ? "" : summary.getDate());
        
        
        view.noOfTransactionText.setText("" + summary.getNumberOfTransaction());
        
        
        view.asOfText.setText("as of " + summary.getMarketValueAsOfDate());
        
        
        view.marketValueText.setText(summary.getMarketValue());
        
        
        view.eodPriceText.setText(summary.getPrevClose());
        
        
        view.investmentCostText.setText(summary.getInvestmentCost());
        
        
        view.averageCostText.setText(summary.getAvgCost());
        
        
        view.totalVolumeText.setText(summary.getTotalVolume());
        
        
        // The line chart is built from the mapped points converted with toProto; nothing is drawn
        // when there are no points.
        List<ChartPoint> chartData2 = summary.getUnrealizedProfitLossChart();
        if (chartData2 != null) {
            ArrayList<com.brabetix.r2d2.message.IntradayChartPoint> protoPoints = new ArrayList<>();
            for (ChartPoint tsPoint : chartData2) {
                protoPoints.add(tsPoint.toProto());
            }
            
            // Requiring a non-empty list means the max and min loops below always replace their
            // Integer sentinels; prices 5, 12 and 3 give high 12 and low 3.
            if (!protoPoints.isEmpty()) {
                com.brabetix.r2d2.message.IntradayChart intradayChartData = new com.brabetix.r2d2.message.IntradayChart();
                
                // Every back-test chart uses two price digits, the non-compact layout, and zero
                // spread and previous close.
                intradayChartData.priceDigit = 2;
                
                intradayChartData.isCompact = false;
                
                intradayChartData.valueList = protoPoints;
                
                intradayChartData.pointCount = protoPoints.size();
                
                // Compute max
                int maxPrice = Integer.MIN_VALUE;
                for (com.brabetix.r2d2.message.IntradayChartPoint p : protoPoints) {
                    if (p.price > maxPrice) maxPrice = p.price;
                }
                intradayChartData.high = maxPrice;
                
                // Compute min
                int minPrice = Integer.MAX_VALUE;
                for (com.brabetix.r2d2.message.IntradayChartPoint p : protoPoints) {
                    if (p.price < minPrice) minPrice = p.price;
                }
                intradayChartData.low = minPrice;
                
                intradayChartData.spread = 0;
                intradayChartData.prevClose = 0;
                
                // The line color uses the same truncated-percent rule as the percent text above,
                // so the line matches that text's color.
                double valPct = summary.getPercentProfitLoss();
                int lineColor;
                if ((int) (valPct * 100.0) > 0) {
                    lineColor = R.color.txt_gain;
                } else if ((int) (valPct * 100.0) < 0) {
                    lineColor = R.color.txt_lose;
                } else {
                    lineColor = R.color.txt_unchanged;
                }
                
                view.lineChart.setBackTestColor(ContextCompat.getColor(view.getActivity(), lineColor));
                view.lineChart.setSingleSymbolChartData(intradayChartData);
                view.lineChart.invalidate();
            }
        }
        
        // Bar chart of the profit/loss probability rates
        List<ProbabilityRate> rateList = summary.getProfitAndLossProbRates();
        if (rateList != null) {
            // Each probability rate becomes one bar option: its label text, its positive flag, and
            // the rate cast to long as both quantity and order count, with order volume zero.
            List<MessageOptions> barData = new ArrayList<>();
            for (ProbabilityRate rate : rateList) {
                MessageOptions option = new MessageOptions();
                option.text = rate.getPlRate();
                option.flag = rate.isPositivePLRate();
                option.quantity = option.orderCount = (long) rate.getProbRate();
                
                option.orderVolume = 0L;
                barData.add(option);
            }
            
            OrderBookMessage3 barChartData = new OrderBookMessage3();
            
            // The levels list of the new message is cleared and refilled in place rather than
            // replaced, so it ends up holding exactly the bar options built above.
            List<MessageOptions> options = barChartData.levels;
            options.clear();
            options.addAll(barData);
            
            view.percentWinChart.setData(barChartData);
            view.percentWinChart.invalidate();
        }
        
        // Queued on the scroll view so it runs later on the UI thread, after the updates made
        // above.
        view.scrollView.post(new io.sentry.android.core.internal.modules.a_2(view, 4));
    }
}
