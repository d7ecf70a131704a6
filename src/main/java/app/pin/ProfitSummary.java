/*
 * Holds four pairs of profit numerators and cost denominators, plus related cost, value and
 * average figures, and turns the pair sums into a colored percentage on a TextView.
 * showProfitPercent reads only the numerator and denominator fields, so they must be filled before
 * it is called. The static helpers give the sign prefix, the theme color for a signed value, and
 * the labels of entries of one consolidation kind.
 */
package app.pin;

import app.alert.AppUtils;

import app.theme.ThemeManager;

import com.google.gson.internal.UiUtils;

import portfolio.consolidate.ConsolidateType;

import android.annotation.SuppressLint;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ProfitSummary {

    public double numeratorB;
    public double percentB;
    public double eqCost;
    public double denominatorE;
    public double eqTotal;
    public double eqAverage;
    public double numeratorH;
    public double percentH;
    public double dvValue;
    public double denominatorK;
    public double dvTotal;
    public double dvAverage;
    public double dvAverageAll;
    public double numeratorO;
    public double percentO;
    public double fundCost;
    public double denominatorR;
    public double fundValue;
    public double numeratorT;
    public double percentT;
    public double drxCost;
    public double denominatorW;
    public double drxValue;
    public double drxAverage;

    /**
     * Uses US symbols with exactly two fraction digits, so the percentage shows two decimals.
     */
    public final DecimalFormat formatter = new DecimalFormat();
    public boolean hasData;
    public final ArrayList<PriceFormatter> items;

    public ProfitSummary() {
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
        // Example: numerators 30, 10, 0, 0 and denominators 100, 60, 0, 40 give 40 over 200, so v
        // = 20.0, with a "+" prefix and the gainer color.
        double denominator = denominatorE + denominatorK + denominatorR + denominatorW;
        double numerator = numeratorB + numeratorH + numeratorO + numeratorT;
        double v = 0.0;
        if (denominator != 0.0) {
            v = numerator / denominator * 100.0;
        }
        // A zero or negative cost sum shows N/A in the default text color, so a value computed
        // from a negative denominator is discarded.
        if (denominator <= 0.0) {
            target.setText("N/A");
            UiUtils.setTextColor(target, ThemeManager.QuoteColor.defaultText.toString());
            return;
        }
        StringBuilder sb = AppUtils.newBuilder(signPrefix(v));
        target.setText(AppUtils.appendFormatted(formatter, v, sb, "%"));
        applyChangeColor(target, v);
    }

    /**
     * Only positive values get "+"; zero and negatives get an empty prefix.
     */
    public static String signPrefix(double v) {
        return v > 0.0 ? "+" : "";
    }

    /**
     * Zero maps to unchanged and positive values to gainer; anything else, NaN included, maps to
     * loser.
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

    /**
     * Compares info to kind by reference and keeps the matching labels in input order; if nothing
     * matches, the result is an empty list.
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
