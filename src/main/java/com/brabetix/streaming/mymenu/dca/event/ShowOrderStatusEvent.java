package com.brabetix.streaming.mymenu.dca.event;

/** Posted to the DCA screen to show its order-status tab. Has no fields. */
public class ShowOrderStatusEvent {
}
