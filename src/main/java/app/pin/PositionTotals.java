/*
 * Sums a list of position rows into totals for cost, market value, profit and realized profit,
 * then derives the profit as a percentage of cost. Both accumulate methods first reset every total
 * to zero, so each call replaces the previous result instead of adding to it. Both also leave
 * percent equal to profitPercent. applyChangeColor picks the theme color for a signed value, and
 * the formatter is prepared for two-decimal display.
 */
package app.pin;

import app.theme.ThemeManager;

import com.google.gson.internal.UiUtils;

import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public final class PositionTotals {
    public double percent;
    public double totalCost;
    public double totalMarketValue;
    public double totalProfit;
    public double profitPercent;
    public double totalRealizedProfit;

    /**
     * Set up in the constructor with US symbols and exactly two fraction digits, so 2.5 formats as
     * 2.50.
     */
    public final DecimalFormat formatter = new DecimalFormat();

    public PositionTotals() {
        formatter.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        formatter.setGroupingSize(3);
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);
    }

    /**
     * Zero maps to the unchanged color and positive values to gainer; anything else maps to loser,
     * including NaN, since NaN fails both comparisons.
     */
    public static void applyChangeColor(TextView view, double result) {
        String colorKey;
        if (result == 0.0) {
            colorKey = ThemeManager.QuoteColor.unchange.toString();
        } else {
            colorKey = result > 0.0 ? ThemeManager.QuoteColor.gainer.toString() : ThemeManager.QuoteColor.loser.toString();
        }
        UiUtils.setTextColor(view, colorKey);
    }

    public final void accumulateSelected(ArrayList<TradeRow> items) {
        this.percent = 0.0d;
        this.totalCost = 0.0d;
        this.totalMarketValue = 0.0d;
        this.totalProfit = 0.0d;
        this.profitPercent = 0.0d;
        this.totalRealizedProfit = 0.0d;

        for (TradeRow row : items) {
            // Rows whose hasChange() is false contribute nothing to any total.
            if (!row.hasChange()) {
                continue;
            }
            // Cost and market value are summed as absolute values, while both profit totals keep
            // their sign.
            this.totalCost += Math.abs(row.trade.amount);
            this.totalMarketValue += Math.abs(row.trade.marketValue);
            this.totalRealizedProfit += row.trade.realizeProfit;
            this.totalProfit += row.trade.profit;
        }

        // A cost below 0.0001 counts as zero so the division is skipped; otherwise, for example,
        // profit 50 over cost 200 gives 25.0.
        if (Math.abs(this.totalCost) < 1.0E-4d) {
            this.profitPercent = 0.0d;
        } else {
            this.profitPercent = (this.totalProfit / Math.abs(this.totalCost)) * 100.0d;
        }
        this.percent = this.profitPercent;
    }

    public final void accumulate(ArrayList<OrderRow> items, boolean realize) {
        this.percent = 0.0d;
        this.totalCost = 0.0d;
        this.totalMarketValue = 0.0d;
        this.totalProfit = 0.0d;
        this.profitPercent = 0.0d;
        this.totalRealizedProfit = 0.0d;

        for (OrderRow r : items) {

            this.totalMarketValue += r.order.close;

            // The realize flag selects which order fields feed realized profit, cost and profit,
            // while market value comes from close in both cases.
            if (realize) {
                this.totalRealizedProfit += r.order.lastVolume;
                this.totalCost += r.order.averagePrice;
                this.totalProfit += r.order.askVolume;
            } else {
                this.totalRealizedProfit += r.order.bid;
                this.totalCost += r.order.low;
                this.totalProfit += r.order.change;
            }
        }

        if (Math.abs(this.totalCost) < 1.0E-4d) {
            this.profitPercent = 0.0d;
        } else {
            this.profitPercent = (this.totalProfit / Math.abs(this.totalCost)) * 100.0d;
        }
        this.percent = this.profitPercent;
    }
}
