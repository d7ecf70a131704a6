// Stand-in for a string helper that the code calls under this library package but that no served library has:
// join writes a prefix, then two values with a separator between them.
package androidx.datastore.preferences.protobuf;

public final class PairText {
    private PairText() {}

    public static String join(String prefix, Object first, Object second, String separator) {
        return prefix + first + separator + second;
    }
}
