package com.brabetix.streaming.mymenu.dca.event;

/**
 * An order batch has been answered: the DCA screen moves to the order-status tab and shows the
 * message, if any.
 */
public class TransactionCompletedEvent {
    public String message;
}
