package app.web;

/**
 * Joins three values into one string, as string concatenation does (a null gives "null"). The code
 * calls it under several names: for URLs, keys, labels and query strings alike.
 */
public final class StringKeys {
    private StringKeys() {
    }

    public static String concat(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    public static String build(Object a, Object b, Object c) {
        return concat(a, b, c);
    }

    public static String join(Object a, Object b, Object c) {
        return concat(a, b, c);
    }

    public static String appendParam(Object a, Object b, Object c) {
        return concat(a, b, c);
    }
}
