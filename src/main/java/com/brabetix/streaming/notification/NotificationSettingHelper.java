package com.brabetix.streaming.notification;

import android.app.Activity;
import android.app.AlertDialog;

import com.brabetix.streaming.R;

/**
 * The message the older notification settings page shows after a save that changed something:
 * whether notifications are now on (any push channel on) or off.
 */
public final class NotificationSettingHelper {

    private NotificationSettingHelper() {
    }

    public static void showEnableDialog(Activity activity) {
        show(activity, R.string.noti_setting_enabled);
    }

    public static void showDisableDialog(Activity activity) {
        show(activity, R.string.noti_setting_disabled);
    }

    private static void show(Activity activity, int messageId) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.noti_settings)
                .setMessage(messageId)
                .setPositiveButton(R.string.alert_ok, null)
                .show();
    }
}
