package com.brabetix.streaming.mymenu.condiseos.util;

import java.math.BigDecimal;

/**
 * Turns the price and volume that the user typed (grouping commas allowed, e.g. "1,000") into
 * numbers, and into the plain number text that the order request carries ("1000").
 * Text that is not a number throws NumberFormatException.
 */
public final class CondiSeosValueConverter {

    private CondiSeosValueConverter() {
    }

    public static BigDecimal toPrice(String price) {
        return new BigDecimal(price.trim().replace(",", ""));
    }

    public static BigDecimal toVolume(String volume) {
        return new BigDecimal(volume.trim().replace(",", ""));
    }

    public static String formatPrice(String price) {
        return toPrice(price).toPlainString();
    }

    public static String formatVolume(String volume) {
        return toVolume(volume).toPlainString();
    }
}
