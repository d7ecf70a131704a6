package com.brabetix.streaming.content.web;

import android.content.res.Resources;

import com.brabetix.streaming.R;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;
import com.brabetix.streaming.user.UserSession;

/**
 * Hands the tapped notification to the page that shows it (title, page URL, detail text), and
 * tells whether the broker offers Sense, which names the notification settings "Sense Settings".
 */
public final class NotifyMessageHolder {
    private static final NotifyMessageHolder instance = new NotifyMessageHolder();
    private static boolean loaded;
    private static boolean senseAvailable;
    private static String settingsTitle;

    public StreamingNotifyMessage currentMessage;
    public String title;
    public String url;
    public String detail;

    public static NotifyMessageHolder getInstance() {
        return instance;
    }

    /** statusBarOffset is the tapped row's offset below the status bar; the pages shown here do not use it. */
    public void setMessage(StreamingNotifyMessage message, int statusBarOffset) {
        currentMessage = message;
    }

    /** Reads whether the logged-in broker enables Sense. */
    public static void load() {
        UserSession session = UserSession.getInstance();
        senseAvailable = session.afterLoginMessage != null
                && Boolean.TRUE.equals(session.afterLoginMessage.getFvIsEnableSense());
        loaded = true;
    }

    public static void ensureLoaded() {
        if (!loaded) {
            load();
        }
    }

    public static boolean isSenseAvailable() {
        return senseAvailable;
    }

    public static boolean isSenseNotiOn() {
        return senseAvailable;
    }

    public static String buildTitle(Resources res) {
        return res.getString(senseAvailable ? R.string.sense_noti_settings : R.string.noti_settings);
    }

    public static void loadResources(Resources res) {
        settingsTitle = buildTitle(res);
    }

    public static String getSettingsTitle(Resources res) {
        loadResources(res);
        return settingsTitle;
    }
}
