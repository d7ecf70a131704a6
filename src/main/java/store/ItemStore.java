package store;

/**
 * Holds the items that an ItemSource.Provider hands on.
 */
public interface ItemStore {
    Object getItems();
}
