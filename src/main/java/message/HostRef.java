package message;

/**
 * The page-menu host that the menu adapters hand to their click and touch listeners: target is
 * the PageMenuFragment that owns the list.
 */
public final class HostRef {
    public final Object target;

    public HostRef(Object target) {
        this.target = target;
    }
}
