// Stand-in for helpers that the code calls under this library package but that no served library has:
// withPrefix writes a prefix and a value, append adds three values to a builder (or text), mulDivAdd is a * b / c + d.
package androidx.datastore.preferences.protobuf;

public final class TextAndMath {
    private TextAndMath() {}

    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }

    public static String append(Object head, Object a, Object b, Object c) {
        StringBuilder sb = head instanceof StringBuilder ? (StringBuilder) head : new StringBuilder(String.valueOf(head));
        return sb.append(a).append(b).append(c).toString();
    }

    public static int mulDivAdd(int a, int b, int c, int d) {
        return a * b / c + d;
    }
}
