/*
 * Shared holder for notification session data, created lazily by getInstance; its public fields
 * carry session key, device token, user id, badge count and a pending notification.
 */
package app.notify;

import app.session2.Session;

import com.brabetix.streaming.notification.data.Notification2;

public final class NotificationManager2 {
    public static NotificationManager2 instance;
    public String sessionKey;
    public String deviceToken;
    public String userId;
    public int badgeCount;
    public Notification2 pendingNotification;

    public static NotificationManager2 getInstance() {
        if (instance == null) {
            instance = new NotificationManager2();
        }
        return instance;
    }

    public static boolean isLoggedIn() {
        // Login state comes from the same-named class in the notification package; any exception
        // counts as logged out.
        try {
            return notification.NotificationManager2.isLoggedIn();
        } catch (Exception e) {
            return false;
        }
    }
}
