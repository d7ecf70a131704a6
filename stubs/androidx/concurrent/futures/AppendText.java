// Stand-in for a string helper that the code calls under this library package but that the served
// concurrent-futures does not have: append adds two values to a builder (or to a string) and returns the text.
package androidx.concurrent.futures;

public final class AppendText {
    private AppendText() {}

    public static String append(Object head, Object middle, Object tail) {
        StringBuilder sb = head instanceof StringBuilder ? (StringBuilder) head : new StringBuilder(String.valueOf(head));
        return sb.append(middle).append(tail).toString();
    }
}
