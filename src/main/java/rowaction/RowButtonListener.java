package rowaction;

/**
 * Marks what takes the clicks on a notification row's action buttons: the row holder casts it to
 * NotificationListAdapter to open the quote, buy/sell or read-more screen.
 */
public interface RowButtonListener {
}
