package com.brabetix.streaming.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.UUID;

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

    /** Plugin pages (the broker's own web apps in tabs and menus) are part of this build. */
    public static boolean isPluginEnabled() {
        return true;
    }

    /** SSL errors on the landing page's web view are passed over only in a debuggable build. */
    public static boolean isSslErrorIgnored() {
        return isDebug();
    }

    /**
     * True for a debuggable build, read from the application context that StreamingApplication
     * holds; false before it is set.
     */
    public static boolean isDebug() {
        Context context = AppContextHolder.getInstance().context;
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

    /**
     * The install-wide id stored under key ("uid", "uid2Fa"): made once, as a random UUID, and
     * read back unchanged on every later call.
     */
    public static synchronized String getValue(Context context, String key) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("APP_CONFIG", Context.MODE_PRIVATE);
        String value = prefs.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString();
            prefs.edit().putString(key, value).commit();
        }
        return value;
    }

    /**
     * The device's first non-loopback IPv4 address, sent to the servers as its private IP; "" when
     * it has none.
     */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // no interfaces to read
        }
        return "";
    }
}
