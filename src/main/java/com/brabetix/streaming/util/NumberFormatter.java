/*
 * Formats numbers for display using US separators. The shared DecimalFormat constants are built
 * once in the static initializer and fix the grouping and number of decimals; the signed variants
 * add "+" to positive values. formatByType parses a string holding a scaled integer and uses a
 * type code to choose the divisor and format. The Integer.MIN_VALUE sentinel and zero results map
 * to fixed zero strings.
 */
package com.brabetix.streaming.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class NumberFormatter {
    public static final DecimalFormat integerFormat;
    public static final DecimalFormat oneDecimalFormat;
    public static final DecimalFormat fourDecimalFormat;
    public static final DecimalFormat amountFormat;
    public static final DecimalFormat signedIntegerFormat;
    public static final DecimalFormat signedOneDecimalFormat;
    public static final DecimalFormat signedAmountFormat;

    static {
        // Locale.US fixes "," for grouping and "." for decimals whatever the device locale is.
        Locale locale = Locale.US;
        integerFormat = new DecimalFormat("#,###,###", new DecimalFormatSymbols(locale));
        oneDecimalFormat = new DecimalFormat("#,###,##0.0", new DecimalFormatSymbols(locale));
        fourDecimalFormat = new DecimalFormat("#,###,##0.0000", new DecimalFormatSymbols(locale));
        amountFormat = new DecimalFormat("#,###,##0.00", new DecimalFormatSymbols(locale));
        // The "-#" negative subpattern only supplies the prefix, so negatives reuse the positive
        // pattern's grouping: -1234 gives "-1,234".
        signedIntegerFormat = new DecimalFormat("+#,###,###;-#", new DecimalFormatSymbols(locale));
        signedOneDecimalFormat = new DecimalFormat("+#,###,##0.0;-#", new DecimalFormatSymbols(locale));
        signedAmountFormat = new DecimalFormat("+#,###,##0.00;-#", new DecimalFormatSymbols(locale));
    }

    /** A count with grouping commas, for example 1234567 gives "1,234,567". */
    public static String format(int value) {
        return integerFormat.format(value);
    }

    public static String formatByType(String value, byte formatType) {
        // Only the exact string "-2147483648" matches here. It formats as zero through
        // TextUtils2's shared format, and that format's minimum fraction digits stays at 2 for its
        // later users.
        if (value.equals(String.valueOf(Integer.MIN_VALUE))) {
            DecimalFormat instance = TextUtils2.decimalFormat;
            instance.setMinimumFractionDigits(2);
            return instance.format(0L);
        }
        switch (formatType) {
            case 0:
                if (!value.isEmpty()) {
                    // Type 0 holds hundredths, so "123456" gives "1,234.56". Non-numeric text
                    // makes Long.parseLong throw NumberFormatException in this and every other
                    // parsing case.
                    return amountFormat.format(Long.parseLong(value) / 100.0);
                }
                return "";
            case 1:
                if (!value.isEmpty()) {
                    long longValue = Long.parseLong(value);
                    // Type 1 holds tenths, so "12345" gives "1,234.5", and zero gives "0.0".
                    double price = longValue / 10.0;
                    return (price == 0.0 || longValue == -2147483648L) ? "0.0" : oneDecimalFormat.format(price);
                }
                return "";
            case 2:
                if (!value.isEmpty()) {
                    // Type 2 holds ten-thousandths, so "12345" gives "1.2345".
                    double price2 = Long.parseLong(value) / 10000.0;
                    return price2 == 0.0 ? "0.0000" : fourDecimalFormat.format(price2);
                }
                return "";
            case 3:
                // Type 3 is the signed hundredths form, and formatSignedAmount itself returns ""
                // for empty input.
                return formatSignedAmount(value);
            case 4:
                if (!value.isEmpty()) {
                    // Type 4 is the same signed form with "%" added, so "150" gives "+1.50%".
                    return formatSignedAmount(value) + "%";
                }
                return "";
            case 5:
                if (!value.isEmpty()) {
                    long longValue2 = Long.parseLong(value);
                    Long value3 = longValue2;
                    // Type 5 checks for Long.MIN_VALUE as well, because the string check above
                    // only catches the Integer.MIN_VALUE text.
                    if (longValue2 == Long.MIN_VALUE) {
                        value3 = 0L;
                    }
                    return integerFormat.format(value3);
                }
                return "";
            case 6:
                if (!value.isEmpty()) {
                    long longValue3 = Long.parseLong(value);
                    double price3 = longValue3 / 10.0;
                    return (price3 == 0.0 || longValue3 == -2147483648L) ? "0.0" : signedOneDecimalFormat.format(price3);
                }
                return "";
            case 7:
                if (!value.isEmpty()) {
                    long longValue4 = Long.parseLong(value);
                    Long value4 = longValue4;
                    if (longValue4 == Long.MIN_VALUE) {
                        value4 = 0L;
                    }
                    // Integer division truncates toward zero, so "-199" becomes -1 and gives "-1",
                    // while "99" becomes 0 and returns "0" with no sign.
                    Long value5 = value4 / 100L;
                    if (value5 == 0L) {
                        return "0";
                    }
                    return signedIntegerFormat.format(value5);
                }
                return "";
            default:
                // Unknown type codes return the input unchanged.
                return value;
        }
    }

    public static String formatSignedAmount(String str) {
        if (str != null && !str.isEmpty()) {
            long amount = Long.parseLong(str);
            double price = amount / 100.0;
            // "12345" gives "+123.45" and "-12345" gives "-123.45". A null or empty string returns
            // "".
            return (price == 0.0 || amount == -2147483648L) ? "0.00" : signedAmountFormat.format(price);
        }
        return "";
    }
}
