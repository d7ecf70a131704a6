package com.brabetix.streaming.event;

import app.event.PendingEventHolder;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;

/**
 * Replays the event held for the DCA screen: refresh() posts the held event once and clears the
 * slot, as the DCA screen does when it resumes and when its data has been handed to its tabs.
 */
public final class AppEventManager {
    private static final AppEventManager instance = new AppEventManager();

    public static AppEventManager getInstance() {
        return instance;
    }

    public void refresh() {
        PendingEventHolder holder = PendingEventHolder.instance;
        if (holder.event != null) {
            ((RealtimeDispatcher) ResultHandler.instance.helper).post(holder.event);
        }
        holder.event = null;
    }
}
