package com.brabetix.streaming.event;

import com.brabetix.streaming.request.value.DerivOrderRequest;

/**
 * Posted once the server has accepted a derivative order: its order number and what was sent. The
 * order screen shows it as a pending row until the streamed update for that number arrives.
 */
public class DerivOrderPlacedEvent implements app.i18n.AppEvent {
    public String orderNo;
    public DerivOrderRequest request;
}
