package com.brabetix.streaming.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Whole-baht amounts with grouping ("1,234") and the parsing of the text values that screener
 * tables carry (grouping commas allowed).
 */
public final class AmountFormatter {
    private static final DecimalFormat amountFormat = new DecimalFormat("#,##0", new DecimalFormatSymbols(Locale.US));

    private AmountFormatter() {
    }

    public static String format(long amount) {
        return amountFormat.format(amount);
    }

    /** Joins two texts; a null one reads "null". */
    public static String concat(String first, String second) {
        return first + second;
    }

    /** NaN when the text is missing or is not a number. */
    public static double parseDouble(String value) {
        try {
            return Double.parseDouble(value.trim().replace(",", ""));
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** 0 when the text is missing or is not a whole number. */
    public static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim().replace(",", ""));
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    /** For sorting: a value that cannot be parsed counts as 0. */
    public static double parse(String value) {
        double parsed = parseDouble(value);
        return Double.isNaN(parsed) ? 0d : parsed;
    }
}
