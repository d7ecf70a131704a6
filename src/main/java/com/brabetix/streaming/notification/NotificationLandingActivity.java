/*
 * Handles a tap on a posted notification or one of its actions. It copies the tapped message and
 * the sell-or-short flag into static fields of NotificationManager2, so they are set before
 * MainActivity runs. It then clears the matching system notifications, opens MainActivity and
 * finishes itself.
 */
package com.brabetix.streaming.notification;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.util.EdgeToEdgeUtil;

import notification.NotificationManager2;

/**
 * An empty activity that's responsible for process tap on a notification
 */
public class NotificationLandingActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeUtil.enableEdgeToEdge(this);

        final Bundle bundle = getIntent().getExtras();

        try {
            // With no extras the bundle is null and getInt throws; the catch below absorbs it, so
            // MainActivity still opens, only without a message or cancellation.
            int notificationId = bundle.getInt("NotificationID", 0);
            boolean sellOrShort = bundle.getBoolean("isSellOrShort", false);
            NotificationManager2.latestNotification = (Notification2) bundle.getSerializable("NotiMessage");
            NotificationManager2.loading = sellOrShort;

            // Zero is the default for a missing id, so nothing is cancelled then; otherwise both
            // the id and its negation are cancelled.
            if (notificationId != 0) {
                NotificationManager systemService = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                systemService.cancel(notificationId);
                systemService.cancel(-notificationId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent mainIntent =
                new Intent(NotificationLandingActivity.this, MainActivity.class);
        // CLEAR_TOP reuses a MainActivity already in the task and finishes the activities above
        // it.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        final Bundle bundle2 = new Bundle();
        bundle2.putString("Action", "OutAppNotiCall");
        mainIntent.putExtras(bundle2);
        startActivity(mainIntent);
        finish();
    }
}
