// Stand-in for a string helper that the code calls under this library package but that the served
// concurrent-futures does not have: f joins two values, c writes a prefix and a number.
package androidx.concurrent.futures;

public final class a_2 {
    private a_2() {}

    public static String f(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String c(int capacity, int value, String prefix) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }
}
