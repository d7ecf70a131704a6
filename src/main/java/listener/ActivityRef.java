package listener;

/**
 * The controller of a derivatives portfolio list, as its rows hold it: a tap on a row finds the
 * controller's activity through this and opens the quote of the row's symbol.
 */
public interface ActivityRef {
}
