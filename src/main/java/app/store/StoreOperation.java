package app.store;

/** One operation on a store; its result is handed back. */
public interface StoreOperation {
    Object apply();
}
