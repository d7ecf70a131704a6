package com.brabetix.streaming.storage;

import android.content.Context;

import com.brabetix.streaming.user.UserSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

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
}
