package com.brabetix.r2d2;

/**
 * Marks a screen that takes the realtime client's bus events through its onEventMainThread methods;
 * it is handed to R2d2Client.register while it is shown and to unregister when it is left.
 */
public interface EventSubscriber {
}
