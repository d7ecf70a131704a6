package com.brabetix.streaming.mymenu.dca.event;

/** Posted to the DCA screen to show its place-order tab with data, a symbol to add to the order. */
public class PlaceOrderDataEvent {
    public String data;
}
