package com.brabetix.streaming.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.user.value.UserLoginInfo;

import appcontext.AppContextHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * The logged-in UserSession kept on disk (file userSessionCache) so that it can be restored later.
 */
public final class ScreenerStorage {
    static final String SESSION_FILE = "userSessionCache";
    static final String THEME_CUSTOMIZED = "SETTING_HAS_COLORTHEME_CUSTOMIZE";

    private ScreenerStorage() {
    }

    /** Stores the session of the login that has just completed; a failure only leaves no copy. */
    public static void recordLogin(Context context) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(SESSION_FILE, Context.MODE_PRIVATE))) {
            out.writeObject(UserSession.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
            context.deleteFile(SESSION_FILE);
        }
    }

    /** The stored session, or null when none is stored; read and class errors go to the caller. */
    public static UserSession readUserSession(Context context) throws IOException, ClassNotFoundException {
        File file = context.getFileStreamPath(SESSION_FILE);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream fis = context.openFileInput(SESSION_FILE); ObjectInputStream in = new ObjectInputStream(fis)) {
            return (UserSession) in.readObject();
        }
    }

    /**
     * Whether the theme of this key (file and key "<key>SETTING_HAS_COLORTHEME_CUSTOMIZE", as the
     * style screens read it) customizes any colour.
     */
    public static void saveThemeCustomized(Context context, boolean customized, String key) {
        context.getSharedPreferences(key + THEME_CUSTOMIZED, Context.MODE_PRIVATE).edit()
                .putBoolean(key + THEME_CUSTOMIZED, customized).commit();
    }

    public static boolean isThemeSaved(Context context, String key) {
        return context.getSharedPreferences(key + THEME_CUSTOMIZED, Context.MODE_PRIVATE).getBoolean(key + THEME_CUSTOMIZED, false);
    }

    /**
     * Stores the user's chart style, theme and always-on mode under the user's keys in
     * PREF_GROUP_SETTING, where StoragePrefs.loadChartSettings reads them back.
     */
    public static void saveLocalSettingValue(Context context, LocalSettingValue value, String userKey) {
        context.getSharedPreferences("PREF_GROUP_SETTING", Context.MODE_PRIVATE).edit()
                .putInt(StoragePrefs.toPrefKey(userKey) + "SETTING_CHART_STYLE", value.mode)
                .putInt(StoragePrefs.toPrefKey(userKey) + "SETTINT_THEME_STYLE", value.level)
                .putBoolean(StoragePrefs.toPrefKey(userKey) + "SETTING_IS_ALWAYS_ON_MODE", value.enabled)
                .commit();
    }

    /**
     * Adds the screener id to the set of screeners whose header this user has seen opened (file
     * "STOCKSCREENER_<brokerId>_<username>", key "STOCKSCREENER"). The stored set is copied, not
     * changed in place.
     */
    public static void markScreenerShown(String screenerId, UserLoginInfo loginInfo) {
        Context context = AppContextHolder.getInstance().context;
        SharedPreferences preferences = context.getSharedPreferences("STOCKSCREENER_" + loginInfo.brokerId + "_"
                + StoragePrefs.toPrefKey(loginInfo.username), Context.MODE_PRIVATE);
        Set<String> shown = new HashSet<>(preferences.getStringSet("STOCKSCREENER", new HashSet<String>()));
        shown.add(screenerId);
        preferences.edit().putStringSet("STOCKSCREENER", shown).commit();
    }

    /**
     * Whether this user asked not to see the "following" dialog again (file
     * STOCKSCREENER_NOT_SHOW_FOLLOW_DIALOG, key "<brokerId>_<username>"); false when never stored.
     */
    public static boolean isFollowDialogShown(Context context, UserLoginInfo loginInfo) {
        return context.getSharedPreferences("STOCKSCREENER_NOT_SHOW_FOLLOW_DIALOG", Context.MODE_PRIVATE)
                .getBoolean(loginInfo.brokerId + "_" + StoragePrefs.toPrefKey(loginInfo.username), false);
    }

    public static void setFollowDialogShown(Context context, UserLoginInfo loginInfo, boolean doNotShowAgain) {
        context.getSharedPreferences("STOCKSCREENER_NOT_SHOW_FOLLOW_DIALOG", Context.MODE_PRIVATE).edit()
                .putBoolean(loginInfo.brokerId + "_" + StoragePrefs.toPrefKey(loginInfo.username), doNotShowAgain)
                .commit();
    }
}
