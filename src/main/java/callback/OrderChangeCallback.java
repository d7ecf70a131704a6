package callback;

/**
 * The change listener that the conditional-order page hangs on its stop, trailing-stop and
 * bracket sections: the page it reports to and which of the page's changes it stands for.
 */
public final class OrderChangeCallback {
    public final Object target;
    public final int kind;

    public OrderChangeCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
