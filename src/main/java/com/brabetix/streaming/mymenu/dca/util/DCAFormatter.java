package com.brabetix.streaming.mymenu.dca.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Display text of DCA and conditional-order values: codes from the server ("monthly", "active")
 * shown capitalised, amounts with two decimals and volumes as whole numbers, with grouping.
 */
public final class DCAFormatter {
    private static final DecimalFormat amountFormat = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US));
    private static final DecimalFormat volumeFormat = new DecimalFormat("#,##0", new DecimalFormatSymbols(Locale.US));

    private DCAFormatter() {
    }

    /** "monthly" gives "Monthly"; null or empty gives "". */
    public static String format(String code) {
        if (code == null || code.isEmpty()) {
            return "";
        }
        return code.substring(0, 1).toUpperCase(Locale.US) + code.substring(1);
    }

    public static String formatNumber(double value) {
        return amountFormat.format(value);
    }

    public static String formatDividend(double value) {
        return amountFormat.format(value);
    }

    public static String formatAmount(double value) {
        return amountFormat.format(value);
    }

    public static String formatVolume(double value) {
        return volumeFormat.format(value);
    }
}
