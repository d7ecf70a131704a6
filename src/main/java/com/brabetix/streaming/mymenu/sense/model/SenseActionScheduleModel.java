/*
 * Pairs a SenseAction with the StreamingNotifyMessage it applies to. It is a plain mutable holder
 * with no validation, and both fields start out null.
 */
package com.brabetix.streaming.mymenu.sense.model;

import com.brabetix.streaming.mymenu.sense.manager.SenseAction;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;

public class SenseActionScheduleModel {
    private SenseAction action;
    private StreamingNotifyMessage message;

    public SenseAction getAction() {
        return action;
    }

    public void setAction(SenseAction action) {
        this.action = action;
    }

    public StreamingNotifyMessage getMessage() {
        return message;
    }

    public void setMessage(StreamingNotifyMessage message) {
        this.message = message;
    }
}
