// Stand-in for a string helper that the code calls under this library package but that the served
// concurrent-futures does not have: d appends two values to a builder (or to a string) and returns the text.
package androidx.concurrent.futures;

public final class c_2 {
    private c_2() {}

    public static String d(Object head, Object middle, Object tail) {
        StringBuilder sb = head instanceof StringBuilder ? (StringBuilder) head : new StringBuilder(String.valueOf(head));
        return sb.append(middle).append(tail).toString();
    }
}
