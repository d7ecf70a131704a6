// Stand-in for helpers that the code calls under this library package but that no served library has:
// b writes a prefix and a value, d appends three values to a builder (or text), a is a * b / c + d.
package androidx.datastore.preferences.protobuf;

public final class e_2 {
    private e_2() {}

    public static String b(Object value, String prefix) {
        return prefix + value;
    }

    public static String d(Object head, Object a, Object b, Object c) {
        StringBuilder sb = head instanceof StringBuilder ? (StringBuilder) head : new StringBuilder(String.valueOf(head));
        return sb.append(a).append(b).append(c).toString();
    }

    public static int a(int a, int b, int c, int d) {
        return a * b / c + d;
    }
}
