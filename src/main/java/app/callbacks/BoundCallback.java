package app.callbacks;

/**
 * Carries the object a panel is built for and the kind of panel, so the builder reaches the
 * holder's inflater through it.
 */
public final class BoundCallback {
    public final Object target;
    public final int kind;

    public BoundCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
