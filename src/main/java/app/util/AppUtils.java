package app.util;

import android.util.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import util.subscription.TripleHolder;

/**
 * Small helpers shared by the screens: number and date texts and logging.
 */
public final class AppUtils {

    /**
     * The screener's follow changes, throttled into one stream; created on first use. first holds the
     * follow request still waiting out the throttle, second the subject and third its subscription.
     */
    public static TripleHolder followThrottler;

    private AppUtils() {
    }

    /** Callers that only mark an event pass no text, so nothing is written. */
    public static void log() {
    }

    public static void logError(String message) {
        Log.e("AppUtils", message);
    }

    /**
     * The value with the given number of decimals and grouping, e.g. 1234.5 with 2 gives
     * "1,234.50"; with sign a positive value gets a leading "+".
     */
    public static String formatSigned(double value, int decimals, boolean sign) {
        StringBuilder pattern = new StringBuilder("#,##0");
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++) {
                pattern.append('0');
            }
        }
        String text = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US)).format(value);
        return sign && value > 0 ? "+" + text : text;
    }

    /** Two decimals with grouping, e.g. "1,234.50". */
    public static String formatDecimal(double value) {
        return formatSigned(value, 2, false);
    }

    /** A whole number with grouping, e.g. "1,200". */
    public static String formatCount(long value) {
        return formatSigned(value, 0, false);
    }

    /** The date read with the pattern, or null when the text is missing or does not match. */
    public static Date parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The date written with the pattern, or "" for no date. */
    public static String formatDate(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
