/*
 * Turns stored condition values and operator codes into display text: a value is formatted by its
 * type tag (decimal, epoch-seconds date, boolean or raw), and operator codes map to comparison
 * symbols.
 */
package app.format;

import app.alert.AppUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ConditionFormatter {
    /**
     * OPERATOR_NAMES and OPERATOR_SYMBOLS both list the same six operators in the same order.
     */
    public static final String[] OPERATOR_NAMES = {"More than or equal", "Less than or equal", "More than", "Less than", "Equal", "Between"};
    public static final String[] OPERATOR_SYMBOLS = {"≥", "≤", ">", "<", "=", "Between"};
    public static final String[] BEFORE_AFTER = {"Before", "After"};

    /**
     * i sets decimal places and matters only for DECIMAL; a non-numeric str makes the DECIMAL and
     * TIMESTAMP parses throw NumberFormatException.
     */
    public static String formatValue(int i, String str, String str2) {
        if ("DECIMAL".equalsIgnoreCase(str2)) {
            return buildDecimalFormat(i).format(Double.parseDouble(str));
        }
        if ("TIMESTAMP".equalsIgnoreCase(str2)) {
            // value holds epoch seconds
            return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(Long.parseLong(str) * 1000));
        }
        // Unlike the other tags, BOOLEAN is matched case-sensitively.
        if ("BOOLEAN".equals(str2)) {
            return isTrue(str) ? "TRUE" : "FALSE";
        }
        return str;
    }

    /**
     * Adds ".0" and then one "0" per further place, so i = 2 gives "#,##0.00" and 1234.5 prints as
     * "1,234.50" in an English locale; i ≤ 0 keeps "#,##0".
     */
    public static DecimalFormat buildDecimalFormat(int i) {
        String str = "#,##0";
        for (int i2 = 1; i2 <= i; i2++) {
            str = AppUtils.newBuilder(str).append(i2 == 1 ? ".0" : "0").toString();
        }
        return new DecimalFormat(str);
    }

    public static String operatorSymbol(String str) {
        // Unknown or null codes fall through to " = "; spacing differs per code, so "EQ" gives "="
        // with no spaces.
        return "GE".equals(str) ? "≥ " : "LE".equals(str) ? "≤ " : "GT".equals(str) ? "> " : "LT".equals(str) ? "< " : "EQ".equals(str) ? "=" : "BT".equals(str) ? " Between " : " = ";
    }

    public static boolean isTrue(String str) {
        return "1".equals(str) || "true".equalsIgnoreCase(str);
    }
}
