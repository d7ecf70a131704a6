package com.brabetix.streaming.event;

import com.brabetix.streaming.request.value.EquityOrderRequest;

/**
 * Posted once the server has accepted an equity order: its order number and what was sent. The
 * order screen shows it as a pending row until the streamed update for that number arrives.
 */
public class EquityOrderPlacedEvent implements app.i18n.AppEvent {
    public String orderNo;
    public EquityOrderRequest request;
}
