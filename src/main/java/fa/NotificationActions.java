package fa;

/**
 * Marks what takes the clicks on the action buttons of an older notification row: the row's
 * NotificationButton casts it to NotificationActionHandler to open the quote, buy/sell or
 * read-more screen.
 */
public interface NotificationActions {
}
