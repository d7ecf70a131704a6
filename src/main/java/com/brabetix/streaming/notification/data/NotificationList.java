/*
 * Groups two notification lists, named items and unread, with no logic.
 */
package com.brabetix.streaming.notification.data;

import java.util.ArrayList;

public final class NotificationList {

    public ArrayList<Notification2> items;
    public ArrayList<Notification2> unread;
}
