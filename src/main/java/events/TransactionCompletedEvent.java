package events;

/**
 * Posted by the DCA place-order tab when an order batch has been answered; the DCA screen moves to the order-status tab and shows the message, if any.
 */
public final class TransactionCompletedEvent {
    public String message;
}
