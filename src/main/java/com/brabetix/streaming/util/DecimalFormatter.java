package com.brabetix.streaming.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Prices with a given number of decimal places: rounding a price to them, showing it with grouping
 * ("1,234.50" for 2 places) and reading typed text back.
 */
public final class DecimalFormatter {

    private DecimalFormatter() {
    }

    /** The value with the given decimals and grouping, e.g. 2500 and 2 give "2,500.00". */
    public static String format(double value, int decimals) {
        StringBuilder pattern = new StringBuilder("#,##0");
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++) {
                pattern.append('0');
            }
        }
        DecimalFormat format = new DecimalFormat(pattern.toString(), new DecimalFormatSymbols(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    public static String formatPrice(double price, int digit) {
        return format(price, digit);
    }

    /** The price rounded half up to digit decimal places. */
    public static double toPrice(double price, int digit) {
        return BigDecimal.valueOf(price).setScale(digit, RoundingMode.HALF_UP).doubleValue();
    }

    /** Typed text (grouping commas allowed) as a price of digit decimal places; NaN if it is not a number. */
    public static double parsePrice(String text, int digit) {
        try {
            return toPrice(Double.parseDouble(text.trim().replace(",", "")), digit);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
