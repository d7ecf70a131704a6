package menuaction;

/**
 * Page-menu entry: order-entry settings.
 */
public final class OrderEntryAction {
}
