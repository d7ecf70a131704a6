// Stand-in for a string helper that the code calls under this package but that no served library has:
// g and h start a builder with two or three values; f appends two values to a builder and returns the text.
package android.support.v4.media.session;

public final class a_2 {
    private a_2() {}

    public static StringBuilder g(Object first, Object second) {
        return new StringBuilder(String.valueOf(first)).append(second);
    }

    public static StringBuilder h(Object first, Object second, Object third) {
        return g(first, second).append(third);
    }

    public static String f(StringBuilder sb, Object middle, Object tail) {
        return sb.append(middle).append(tail).toString();
    }
}
