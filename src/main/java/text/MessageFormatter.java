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
}
