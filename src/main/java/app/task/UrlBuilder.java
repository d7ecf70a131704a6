package app.task;

/**
 * Joins the parts of a URL, a path or a key in order, each as String.valueOf gives it.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    /**
     * The joined parts, in a builder that callers go on appending to.
     */
    public static StringBuilder begin(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb;
    }

    public static String concat(Object... parts) {
        return begin(parts).toString();
    }

    /**
     * Capacity for text plus extra characters around it.
     */
    public static int estimateLength(int extra, String text) {
        return text.length() + extra;
    }
}
