// Stand-in for a string helper that the code calls under this library package but that the served fragment
// library does not have: c joins five values into one text.
package androidx.fragment.app;

public final class o_2 {
    private o_2() {}

    public static String c(Object a, Object b, Object c, Object d, Object e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e).toString();
    }
}
