// Helper that the code calls under this library package but that the served emoji2 does not have (it sits here
// because the code names it here): price numbers held as whole numbers with a number of decimal digits, turned
// into doubles and text, the position of a quote section in a section list, the sections of a derivative quote, and the news items already opened.
package androidx.emoji2.text;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;

import app.model4.ValueHolder;

public final class QuoteHelpers {
    public QuoteHelpers() {}

    /** The news items opened in this run (type + id -> TRUE); created by the first user. */
    public static java.util.HashMap openedNews;

    /** The value with the given number of decimals, as text (no grouping), e.g. formatDecimals(2, 1250) gives "1250.00"; no value (NaN) gives "". */
    public static String formatDecimals(int digits, double value) {
        return Double.isNaN(value) ? "" : String.format(Locale.US, "%." + Math.max(0, digits) + "f", value);
    }

    /** A whole-number price with the given number of decimal digits as a double, e.g. toDecimal(12345, 2) gives 123.45. */
    public static double toDecimal(double value, int digits) {
        return value / Math.pow(10, digits);
    }

    public static double toDecimal(long value, int digits) {
        return toDecimal((double) value, digits);
    }

    public static double toDecimal(int value, int digits) {
        return toDecimal((double) value, digits);
    }

    /** A whole-number price with the given number of decimal digits as text, e.g. toDecimalText(12345, 2) gives "123.45". */
    public static String toDecimalText(long value, int digits) {
        return formatDecimals(digits, toDecimal(value, digits));
    }

    public static String toDecimalText(int value, int digits) {
        return toDecimalText((long) value, digits);
    }

    /** Parses the text and rounds it to the given number of decimals; throws NumberFormatException on bad text. */
    public static double parseRounded(int digits, String text) {
        return new BigDecimal(text.trim()).setScale(Math.max(0, digits), RoundingMode.HALF_UP).doubleValue();
    }

    /** The index of the first section with the given code, or -1. */
    public static int indexOfSection(int code, List<?> items) {
        for (int k = 0; k < items.size(); k++) {
            Object item = items.get(k);
            if (item instanceof ValueHolder && ((ValueHolder) item).code == code) return k;
        }
        return -1;
    }

    /** The quote sections of a derivative (session types 1 and 2): quote, buy/sell, chart, bid/offer, ticker. */
    public static java.util.ArrayList derivativeSections() {
        java.util.ArrayList list = new java.util.ArrayList();
        list.add(new ValueHolder(1));
        list.add(new ValueHolder(103));
        list.add(new ValueHolder(2));
        list.add(new ValueHolder(3));
        list.add(new ValueHolder("Ticker", 4));
        list.add(new ValueHolder(4));
        return list;
    }
}
