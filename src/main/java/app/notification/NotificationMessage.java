/*
 * Pairs a Notification2 with an ActionType payload in two public, mutable fields.
 */
package app.notification;

import app.sense.action.ActionType;

import com.brabetix.streaming.notification.data.Notification2;

public final class NotificationMessage
{
    public Notification2 notification;
    public ActionType payload;

}
