package com.brabetix.streaming.mymenu.dca.event;

/** Posted by the back-test tab to place a DCA order for the symbol it tested. */
public class DCASubmitEvent {
    public String symbol;
}
