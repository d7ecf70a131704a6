package com.brabetix.streaming.notification;

import android.app.NotificationManager;
import android.content.Context;

import appcontext.AppContextHolder;
import notification.NotificationManager2;

/**
 * Logout clean-up of the notifications: the loaded list and the posted ones go, and the unread
 * badge count drops to zero.
 */
public final class NotificationUtil {

    private NotificationUtil() {
    }

    public static void clearNotifications() {
        NotificationManager2.allNotifications.clear();
        NotificationManager2.latestNotification = null;
        Context context = AppContextHolder.getInstance().context;
        if (context != null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        }
    }

    public static void clearBadges() {
        NotificationManager2.unread.clear();
    }
}
