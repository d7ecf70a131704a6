package app.i18n;

/**
 * Marks the screens that take order and account events from the push bus
 * (ResultHandler.addDelivery / removeDelivery register them).
 */
public interface OrderStateListener {
}
