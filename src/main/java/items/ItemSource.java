package items;

/**
 * A source of a list's items.
 */
public interface ItemSource {
    interface Provider {
        Object getItems();
    }
}
