package com.brabetix.r2d2.message;

/**
 * A realtime quote as the older screens receive it from the bus: the session message it carries.
 */
public class StreamMessage {
    public final SessionMessage message;

    public StreamMessage(SessionMessage message) {
        this.message = message;
    }
}
