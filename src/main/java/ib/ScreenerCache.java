package ib;

import java.util.HashMap;

import notification.NotificationManager2;

/**
 * Process-wide state that the More-tab pages hand to each other: the screener lists and the
 * screener being opened, and the notification whose detail or position a page opens next. A
 * tabIndex of -1 means no screener tab is waiting to be reopened.
 */
public final class ScreenerCache {
    private static ScreenerCache instance;

    public Object myScreeners;
    public Object quickScreeners;
    /** Follow state by screener id, set on the detail page and read by the screener lists. */
    public Object followingById = new HashMap<>();
    public Object followOverrides = followingById;
    public Object screener;
    public Object result;
    public Object detail;
    public int tabIndex = -1;
    public int kind;

    public Object message;
    public int offset;
    public Object pendingItem;
    public int pendingOffset;

    public static synchronized ScreenerCache getInstance() {
        if (instance == null) {
            instance = new ScreenerCache();
        }
        return instance;
    }

    /** Sense replaces the plain notification centre when the broker enables it. */
    public static boolean isSense() {
        return NotificationManager2.isLoggedIn();
    }

    public boolean isSenseEnabled() {
        return isSense();
    }
}
