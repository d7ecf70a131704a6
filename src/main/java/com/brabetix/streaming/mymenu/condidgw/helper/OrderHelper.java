package com.brabetix.streaming.mymenu.condidgw.helper;

/**
 * Null-safe reads of the form's options and values.
 */
public final class OrderHelper {

    private OrderHelper() {
    }

    public static String getCode(SelectOption option) {
        return option == null ? null : option.code;
    }

    public static String getLabel(SelectOption option) {
        return option == null ? null : option.label;
    }

    /** Commas are stripped, so "1,250.5" gives 1250.5; empty or other text gives 0. */
    public static double getValue(String value) {
        try {
            return Double.parseDouble(value.trim().replace(",", ""));
        } catch (Exception ex) {
            return 0;
        }
    }

    /** The picked date (month zero-based) is sent as yyyy-MM-dd and shown as dd/MM/yyyy. */
    public static SelectOption createValidityDateSelection(int day, int month, int year) {
        String value = year + "-" + String.format("%02d", month + 1) + "-" + String.format("%02d", day);
        String label = String.format("%02d", day) + "/" + String.format("%02d", month + 1) + "/" + year;
        return new SelectOption(value, label);
    }
}
