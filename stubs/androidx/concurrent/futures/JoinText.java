// Stand-in for a string helper that the code calls under this library package but that the served
// concurrent-futures does not have: concat joins two values, withPrefix writes a prefix and a number.
package androidx.concurrent.futures;

public final class JoinText {
    private JoinText() {}

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String withPrefix(int capacity, int value, String prefix) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }
}
