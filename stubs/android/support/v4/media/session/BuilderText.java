// Stand-in for a string helper that the code calls under this package but that no served library has:
// builder starts a builder with two or three values; finish appends two values to a builder and returns the text.
package android.support.v4.media.session;

public final class BuilderText {
    private BuilderText() {}

    public static StringBuilder builder(Object first, Object second) {
        return new StringBuilder(String.valueOf(first)).append(second);
    }

    public static StringBuilder builder(Object first, Object second, Object third) {
        return builder(first, second).append(third);
    }

    public static String finish(StringBuilder sb, Object middle, Object tail) {
        return sb.append(middle).append(tail).toString();
    }
}
