// Stand-in for a string helper that the code calls under this library package but that no served library has:
// a puts a value between a prefix and a suffix.
package androidx.datastore.preferences.protobuf;

public final class h_2 {
    private h_2() {}

    public static String a(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
