// Stand-in for a string helper that the code calls under this library package but that the served fragment
// library does not have: concat joins five values into one text.
package androidx.fragment.app;

public final class ConcatText {
    private ConcatText() {}

    public static String concat(Object a, Object b, Object c, Object d, Object e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e).toString();
    }
}
