package com.brabetix.streaming.notification;

import android.app.NotificationManager;
import android.content.Context;

import appcontext.AppContextHolder;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;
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

    /**
     * A tapped system notification that the main screen still has to open, and whether Sell was
     * tapped (the older AccessMainActivityData path; NotificationLandingActivity hands its tap to
     * NotificationManager2 and AppLink, so nothing fills these here).
     */
    private static StreamingNotifyMessage pendingMessage;
    private static boolean sellAction;

    public static StreamingNotifyMessage getPendingMessage() {
        return pendingMessage;
    }

    public static boolean isSellAction() {
        return sellAction;
    }

    public static void clearPendingMessage() {
        pendingMessage = null;
        sellAction = false;
    }
}
