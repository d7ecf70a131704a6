package util;

import form.Option;

import java.text.DecimalFormat;

/**
 * Number text of the conditional order forms: grouped volumes ("1,500"), prices and amounts with
 * two decimals ("12,500.00"), and the value of an optional choice.
 */
public final class NumberFormatter {
    static final DecimalFormat VOLUME_FORMAT = new DecimalFormat("#,##0");
    static final DecimalFormat PRICE_FORMAT = new DecimalFormat("#,##0.00");

    /** The chosen option's value, or null when nothing is chosen. */
    public static String optionValue(Option option) {
        return option == null ? null : option.value;
    }

    public static String conditionOf(Option option) {
        return optionValue(option);
    }

    /** Commas are dropped first; text that is not a number gives 0. */
    public static double parseNumber(String text) {
        try {
            return Double.parseDouble(text.trim().replace(",", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    public static String formatVolume(double volume) {
        return VOLUME_FORMAT.format(volume);
    }

    public static String formatNumber(double value) {
        return PRICE_FORMAT.format(value);
    }

    public static String formatLong(long value) {
        return VOLUME_FORMAT.format(value);
    }

    public static String formatDouble(double value) {
        return PRICE_FORMAT.format(value);
    }

    public static String formatDecimal(double value) {
        return PRICE_FORMAT.format(value);
    }

    /** Commas are dropped first; null, blank or non-numeric text gives null. */
    public static Double toDouble(String text) {
        try {
            return Double.valueOf(text.trim().replace(",", ""));
        } catch (Exception e) {
            return null;
        }
    }

    /** Commas are dropped first; text that is not a whole number gives null. */
    public static Integer toInteger(String text) {
        try {
            return Integer.valueOf(text.trim().replace(",", ""));
        } catch (Exception e) {
            return null;
        }
    }
}
