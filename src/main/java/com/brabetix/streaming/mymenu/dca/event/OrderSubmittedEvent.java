package com.brabetix.streaming.mymenu.dca.event;

/**
 * Posted by the place-order tab when its order was accepted, with the server's message. It is a
 * TransactionCompletedEvent, so the DCA screen moves to the order-status tab and shows it.
 */
public class OrderSubmittedEvent extends TransactionCompletedEvent {
}
