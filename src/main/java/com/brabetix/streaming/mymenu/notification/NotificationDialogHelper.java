package com.brabetix.streaming.mymenu.notification;

import androidx.fragment.app.FragmentActivity;

import alert.criteria.NotiSettingChecker;
import app.message.ResultHandler;

import com.brabetix.r2d2.R2d2Client;

/**
 * The older settings page's check before notifications are added for an auto-add account: the
 * checkMaxUserNotification request of NotiSettingChecker, sent through the app's ResultHandler
 * (the client argument is the page's own and is not needed for it).
 */
public final class NotificationDialogHelper {

    private NotificationDialogHelper() {
    }

    /**
     * Shows a progress dialog while asking; onSuccess when another device may be added, onFailure
     * with the server's message otherwise. A transport failure calls neither.
     */
    public static void addNotification(FragmentActivity activity, R2d2Client client, final NotificationCallback callback) {
        NotiSettingChecker.checkMaxUserNotification(activity, ResultHandler.instance, new NotiSettingChecker.CheckCallback() {
            @Override
            public void onAllowed() {
                callback.onSuccess();
            }

            @Override
            public void error(String message) {
                callback.onFailure(message);
            }
        });
    }

    public interface NotificationCallback {
        void onSuccess();

        void onFailure(String message);
    }
}
