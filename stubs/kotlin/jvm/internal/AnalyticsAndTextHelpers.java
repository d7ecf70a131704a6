// Stand-in for the analytics helper that the code calls in this package (the analytics service it reported to is
// not served here): logEvent logs an event (with or without parameters), logScreenView a screen view, each only to
// the log. weekdayNumber turns a weekday code (mon to fri) into its day number (1 to 5), capitalize capitalizes the
// first letter of a text. isDigit, isExtendedAscii and lookAheadTest are the Data Matrix encoder's character tests
// and look-ahead (lookAheadTest handed on to the served zxing core).
// The screener screens also hand a plain instance around as an opaque worker object.
// Being in a kotlin.* package, this class is loaded outside Robolectric's sandbox, so it names no android type
// (the context and the parameter bundle are taken as Object) and logs through java.util.logging.
package kotlin.jvm.internal;

import java.util.logging.Logger;

public final class AnalyticsAndTextHelpers {
    private static final Logger LOG = Logger.getLogger("Analytics");

    public AnalyticsAndTextHelpers() {}

    public static void logEvent(Object context, String event) {
        LOG.info("event " + event);
    }

    public static void logEvent(Object context, String event, Object params) {
        LOG.info("event " + event + " " + params);
    }

    public static void logScreenView(Object context, String screen) {
        LOG.info("screen " + screen);
    }

    public static int weekdayNumber(String weekdayCode) {
        switch (weekdayCode.toLowerCase(java.util.Locale.ROOT)) {
            case "mon": return 1;
            case "tue": return 2;
            case "wed": return 3;
            case "thu": return 4;
            case "fri": return 5;
            default: return 0;
        }
    }

    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) return text;
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /** True for '0' to '9'. */
    public static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    /** True for a character of the extended ASCII range (128 to 255). */
    public static boolean isExtendedAscii(char ch) {
        return ch >= 128 && ch <= 255;
    }

    /** The Data Matrix encodation mode that the message is best written in from startpos on. */
    public static int lookAheadTest(CharSequence msg, int startpos, int currentMode) {
        return com.google.zxing.datamatrix.encoder.LookAhead.test(msg, startpos, currentMode);
    }
}
