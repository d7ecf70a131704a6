package app.number;

/** Lenient number reading for order payloads. */
public final class NumberParser {

    private NumberParser() {
    }

    /** The text as a double, or fallback when it is null or not a number. */
    public static Double parseOr(String text, Double fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
