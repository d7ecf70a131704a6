package com.brabetix.streaming.mymenu.dca.event;

/** Posted to the DCA screen to refresh it. Has no fields, so the event's class is its only content. */
public class DcaRefreshEvent {
}
