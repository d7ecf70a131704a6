/*
 * Wraps one StreamingSeosPortfolio row with its display state: two US-locale number formats, a
 * TextColorizer applied only to highlighted rows, and comparators for sorting a list. The natural
 * ordering (compareTo) sorts by symbol and then nvdrFlag and tolerates nulls. The byCode,
 * byVolume, byValue and byChange comparators read portfolio fields directly and need a non-null
 * portfolio. Static helpers map the sign of a number to a theme color name for coloring text
 * views.
 */
package com.brabetix.streaming.portfolio.value;

import android.widget.TextView;

import com.brabetix.r2d2.message.StreamingSeosPortfolio;
import com.brabetix.streaming.theme.ThemeColorManager;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.util.TextColorizer;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Comparator;
import java.util.Locale;

public class PortEQValue implements Serializable, Comparable {

    public StreamingSeosPortfolio portfolio;
    private final TextColorizer colorizer;

    public String symbol;

    public String valueText;
    public boolean colored;
    public boolean highlighted;

    public final DecimalFormat priceFormat;
    public final DecimalFormat volumeFormat;
    public String priceText;

    public PortEQValue() {
        // Price format is pinned to exactly two fraction digits with a period as decimal point,
        // e.g. 12.5 becomes "12.50" and 3.14159 becomes "3.14".
        priceFormat = new DecimalFormat();
        priceFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        priceFormat.setGroupingSize(3);
        priceFormat.setMinimumFractionDigits(2);
        priceFormat.setMaximumFractionDigits(2);
        // Volume format drops all fraction digits using DecimalFormat's default half-even
        // rounding, e.g. 2.5 becomes "2" and 3.5 becomes "4".
        volumeFormat = new DecimalFormat();
        volumeFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        volumeFormat.setGroupingSize(3);
        volumeFormat.setMinimumFractionDigits(0);
        volumeFormat.setMaximumFractionDigits(0);
        colorizer = new TextColorizer();
    }

    @Override
    public int compareTo(Object data) {
        // A non-PortEQValue argument throws ClassCastException here.
        PortEQValue otherValue = (PortEQValue) data;
        // Orders by symbol, then by nvdrFlag. A missing portfolio or value sorts before any
        // present value, and two missing values compare equal.
        int nRet = compareNullable(portfolio != null ? portfolio.symbol : null,
                otherValue.portfolio != null ? otherValue.portfolio.symbol : null);
        // nvdrFlag only breaks ties between equal symbols, e.g. two "ABC" rows order by their
        // flags.
        if (nRet == 0) {
            nRet = compareNullable(portfolio != null ? portfolio.nvdrFlag : null,
                    otherValue.portfolio != null ? otherValue.portfolio.nvdrFlag : null);
        }
        return nRet;
    }

    private static int compareNullable(String a, String b) {
        // Example: (null, "A") gives -1, (null, null) gives 0, and ("B", "A") gives a positive
        // value from String.compareTo.
        if (a == null) return b == null ? 0 : -1;
        if (b == null) return 1;
        return a.compareTo(b);
    }

    public static Comparator byCode(final boolean ascending) {
        return new Comparator() {
            public int compare(Object objA, Object objB) {
                PortEQValue a = (PortEQValue) objA;
                PortEQValue b = (PortEQValue) objB;

                // Multiplying by -1 reverses the result, so one comparator serves both sort
                // directions.
                final int direction = ascending ? 1 : -1;
                // Unlike compareTo, a null portfolio or symbol throws here.
                return direction * (a.portfolio.symbol.compareTo(b.portfolio.symbol));
            }
        };
    }

    public static Comparator byVolume(final boolean ascending) {
        return new Comparator() {
            public int compare(Object objA, Object objB) {
                PortEQValue a = (PortEQValue) objA;
                PortEQValue b = (PortEQValue) objB;

                final int direction = ascending ? 1 : -1;
                // Sorts on actualVolume, while displayValue shows currentVolume.
                return direction * Long.compare(a.portfolio.actualVolume, b.portfolio.actualVolume);
            }
        };
    }

    public static Comparator byValue(final boolean ascending) {
        return new Comparator() {
            public int compare(Object objA, Object objB) {
                PortEQValue a = (PortEQValue) objA;
                PortEQValue b = (PortEQValue) objB;

                final int direction = ascending ? 1 : -1;
                // The Value column sorts on the portfolio's profit field.
                return direction * Double.compare(a.portfolio.profit, b.portfolio.profit);
            }
        };
    }

    public static Comparator byChange(final boolean ascending) {
        return new Comparator() {
            public int compare(Object objA, Object objB) {
                PortEQValue a = (PortEQValue) objA;
                PortEQValue b = (PortEQValue) objB;

                final int direction = ascending ? 1 : -1;
                // The Change column sorts on percentProfit.
                return direction * Double.compare(a.portfolio.percentProfit, b.portfolio.percentProfit);
            }
        };
    }

    public static String plusSign(final double d) {
        // Only strictly positive values get "+": 1.5 gives "+", while 0 and -2 give "".
        return d > 0.0 ? "+" : "";
    }


    public void displayValue(TextView res) {
        // Shown with no fraction digits and US separators.
        res.setText(volumeFormat.format(portfolio.currentVolume));
    }

    public static String colorFor(final double value) {
        // Exact comparison with zero, so -0.0 maps to unchange. NaN fails both tests and maps to
        // loser.
        if (value == 0)
            return ThemeColorManager.COLOR_TEXT.unchange.toString();
        else if (value > 0)
            return ThemeColorManager.COLOR_TEXT.gainer.toString();
        else
            return ThemeColorManager.COLOR_TEXT.loser.toString();
    }

    public static void colorizeView(TextView res, double value) {
        final String color = colorFor(value);
        StreamingTextView.applyCurrentColor(res, color);
    }

    public void colorize(TextView res) {
        // Rows that are not highlighted keep their current text styling.
        if (highlighted) {
            colorizer.apply(res);
        }
    }

    public boolean isChanged() {
        // Counts as changed only when NA is not shown and the absolute market price exceeds
        // 0.00001, e.g. 0.000005 counts as unchanged.
        return !portfolio.showNA && Math.abs(portfolio.marketPrice) > 0.00001;
    }

    @Override
    public String toString() {
        // Delegates to the portfolio, so a null portfolio throws here.
        return portfolio.toString();
    }
}
