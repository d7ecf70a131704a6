package com.brabetix.streaming.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.brabetix.streaming.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.session2.Session;
import notification.NotificationManager2;

/**
 * The push job: a data message reaches StreamingFirebaseMessagingService while the app is in the
 * background, becomes a system notification, and a tap on it goes through
 * NotificationLandingActivity to MainActivity with Action=OutAppNotiCall.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private Application app;
    private ShadowNotificationManager tray;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        tray = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        NotificationManager2.allNotifications.clear();
        NotificationManager2.unread.clear();
        NotificationManager2.latestNotification = null;
        Session.getInstance().dataCache = null; // no login's settings
    }

    private void appRunsWith(int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    private static RemoteMessage message(String type, String alert) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("alert", alert);
        data.put("time", "202401051430");
        data.put("symbol", "PTT");
        data.put("price", "35.00");
        return new RemoteMessage("fcm", data);
    }

    @Test
    public void priceAlertIsPostedAndItsTapOpensTheMainScreen() throws Exception {
        appRunsWith(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        StreamingFirebaseMessagingService service =
                Robolectric.buildService(StreamingFirebaseMessagingService.class).create().get();

        service.onMessageReceived(message("price", "PTT last price 35.00"));

        assertEquals(1, tray.size());
        Notification posted = tray.getAllNotifications().get(0);
        System.out.println("Posted: " + NotificationCompat.getContentTitle(posted) + " / "
                + NotificationCompat.getContentText(posted));
        assertEquals("Streaming", NotificationCompat.getContentTitle(posted).toString());
        assertEquals("PTT last price 35.00", NotificationCompat.getContentText(posted).toString());
        assertEquals("Buy", posted.actions[0].title.toString());
        assertEquals("Sell", posted.actions[1].title.toString());
        assertEquals(1, NotificationManager2.unread.size());

        // The tap: the content intent is sent and opens the landing activity it names.
        posted.contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationLandingActivity.class.getName(), tapped.getComponent().getClassName());
        NotificationLandingActivity landing =
                Robolectric.buildActivity(NotificationLandingActivity.class, tapped).create().get();

        Intent main = shadowOf(landing).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("OutAppNotiCall", main.getStringExtra("Action"));
        assertEquals("PTT", NotificationManager2.latestNotification.symbol);
        assertTrue(landing.isFinishing());
        assertEquals("the tapped notification is taken down", 0, tray.size());
    }

    @Test
    public void inFrontNothingGoesToTheTrayAndOnlyValidMessagesAreKept() {
        appRunsWith(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        StreamingFirebaseMessagingService service =
                Robolectric.buildService(StreamingFirebaseMessagingService.class).create().get();

        // No login has enabled notifications, so a message that arrives while the app is in front
        // is only kept in the histories.
        service.onMessageReceived(message("volume", "PTT volume 1,000,000"));
        service.onMessageReceived(message("weather", "Rain"));

        assertEquals(0, tray.size());
        assertEquals(1, NotificationManager2.allNotifications.size());
        assertEquals("PTT volume 1,000,000", NotificationManager2.allNotifications.get(0).alert);
        assertEquals(1, NotificationManager2.getUnreadCount());
    }
}
