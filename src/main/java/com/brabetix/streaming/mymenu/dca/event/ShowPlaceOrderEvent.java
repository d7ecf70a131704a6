package com.brabetix.streaming.mymenu.dca.event;

/**
 * Posted to the DCA screen to show its place-order tab. data, when set, is a symbol to add to the
 * order.
 */
public class ShowPlaceOrderEvent {
    public String data;
}
