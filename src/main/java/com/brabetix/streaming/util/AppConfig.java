package com.brabetix.streaming.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import appcontext.AppContextHolder;

/**
 * App-wide flags and build facts: whether a session is active or logged in, whether a logout was
 * asked for, whether this is a debuggable build, and the version suffix of the user agents.
 */
public final class AppConfig {

    public static boolean sessionActive;
    public static boolean loggedIn;
    public static boolean logoutRequested;

    private AppConfig() {
    }

    /**
     * True for a debuggable build, read from the application context that StreamingApplication
     * holds; false before it is set.
     */
    public static boolean isDebug() {
        Context context = (Context) AppContextHolder.getInstance().context;
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * "/" and the installed version name, appended to the HTTP and WebView user agents; "" when
     * the package has no version name.
     */
    public static String getUserAgentSuffix(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : "/" + versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
