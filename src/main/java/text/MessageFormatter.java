package text;

/**
 * Joins the parts of a message or path in order, as the string concatenation they stand for.
 */
public final class MessageFormatter {

    private MessageFormatter() {
    }

    /**
     * A null part is written as "null", as in string concatenation.
     */
    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** The same, with the expected length as a capacity hint. */
    public static String concat(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }
}
