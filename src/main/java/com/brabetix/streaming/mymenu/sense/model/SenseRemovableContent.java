package com.brabetix.streaming.mymenu.sense.model;

import com.brabetix.streaming.notification.data.StreamingNotifyMessage;

/**
 * Gets the two removal choices, each with the message the user acted on.
 */
public interface SenseRemovableContent {
    /**
     * execute each sense when client hide sense from screen
     * 
     * @param message
     *            sense
     */
    void performHideFromScreen(StreamingNotifyMessage message);

    /**
     * execute each sense when client press not a fan
     *
     * @param message
     *            sense
     */
    void performNotAFan(StreamingNotifyMessage message);
}
