package com.brabetix.streaming.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.brabetix.streaming.R;

/**
 * What the app tells servers and users about itself: platform, client protocol version, the
 * installed version and build, and screen facts for debug output.
 */
public final class DeviceInfo {
    /** The client version the broker servers expect in "clientVersion". */
    public static final String CLIENT_VERSION = "7.9";

    private DeviceInfo() {
    }

    public static String getPlatform(Context context) {
        return context.getString(R.string.platform);
    }

    public static String getClientVersion(Context context) {
        return CLIENT_VERSION;
    }

    /** "" when the package cannot be read. */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static long getBuildNumber(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    public static String getVersionText(Context context) {
        return "Version " + getVersionName(context);
    }

    /** The build number is shown only in debuggable builds. */
    public static boolean shouldShowBuild(Context context) {
        return isDebuggable(context);
    }

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
