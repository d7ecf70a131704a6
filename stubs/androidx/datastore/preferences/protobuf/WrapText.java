// Stand-in for a string helper that the code calls under this library package but that no served library has:
// between puts a value between a prefix and a suffix.
package androidx.datastore.preferences.protobuf;

public final class WrapText {
    private WrapText() {}

    public static String between(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
