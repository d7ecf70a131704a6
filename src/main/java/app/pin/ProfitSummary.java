package app.pin;

import app.alert.AppUtils;

import app.theme.ThemeManager;

import com.google.gson.internal.m_2;

import portfolio.consolidate.ConsolidateType;

import android.annotation.SuppressLint;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds four groups of profit, cost and value figures, plus one formatter that always renders
 * exactly two fraction digits with US symbols.
 */
public final class ProfitSummary {

    public double firstProfit;
    public double firstAmount;
    public double firstValue;
    public double firstCost;
    public double firstTotal;
    public double firstBalance;
    public double secondProfit;
    public double secondAmount;
    public double secondValue;
    public double secondCost;
    public double secondTotal;
    public double secondBalance;
    public double secondNet;
    public double thirdProfit;
    public double thirdAmount;
    public double thirdValue;
    public double thirdCost;
    public double thirdTotal;
    public double fourthProfit;
    public double fourthAmount;
    public double fourthValue;
    public double fourthCost;
    public double fourthTotal;
    public double fourthBalance;

    public final DecimalFormat formatter = new DecimalFormat();
    public boolean hasData;
    public final ArrayList items;

    public ProfitSummary() {
        // Forcing US symbols keeps the decimal point as '.' whatever the device locale, so 12.5
        // always shows as 12.50.
        formatter.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        formatter.setGroupingSize(3);
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);
        hasData = false;
        items = new ArrayList<>();
    }

    // Shows the summed profits as a percentage of the summed costs, or "N/A" when there is no positive cost.
    @SuppressLint("SetTextI18n")
    public final void showProfitPercent(TextView target) {
        // Example: costs summing to 200 and profits summing to 30 give +15.00%.
        double denominator = firstCost + secondCost + thirdCost + fourthCost;
        double numerator = firstProfit + secondProfit + thirdProfit + fourthProfit;
        double v = 0.0;
        if (denominator != 0.0) {
            v = numerator / denominator * 100.0;
        }
        // A zero or negative total cost shows N/A, so the percentage computed above is only
        // displayed when the total cost is positive.
        if (denominator <= 0.0) {
            target.setText("N/A");
            m_2.l(target, ThemeManager.QuoteColor.defaultText.toString());
            return;
        }
        StringBuilder sb = AppUtils.newBuilder(signPrefix(v));
        target.setText(AppUtils.appendFormatted(formatter, v, sb, "%"));
        applyChangeColor(target, v);
    }

    /**
     * Only positive values get "+". The formatter already writes the minus on negatives, and zero
     * gets no sign.
     */
    public static String signPrefix(double v) {
        return v > 0.0 ? "+" : "";
    }

    /**
     * Exactly zero gets the unchanged colour, positive gets gainer, and anything else gets loser.
     */
    public static void applyChangeColor(TextView view, double result) {
        String colorKey;
        if (result == 0.0) {
            colorKey = ThemeManager.QuoteColor.unchange.toString();
        } else {
            colorKey = result > 0.0 ? ThemeManager.QuoteColor.gainer.toString() : ThemeManager.QuoteColor.loser.toString();
        }
        m_2.l(view, colorKey);
    }

    /**
     * Matches by reference identity on the kind and keeps the input order. An empty list gives an
     * empty result.
     */
    public static ArrayList collectByKind(List<LabeledValue> entries, ConsolidateType kind) {
        ArrayList result = new ArrayList<>();
        for (LabeledValue entry : entries) {
            if (entry.info == kind) {
                result.add(entry.label);
            }
        }
        return result;
    }
}
