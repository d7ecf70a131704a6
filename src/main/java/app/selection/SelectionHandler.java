package app.selection;

/**
 * The role of a list adapter whose rows share one selection (the watch list's ItemState).
 */
public interface SelectionHandler {
}
