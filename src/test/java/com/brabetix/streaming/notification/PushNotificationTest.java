package com.brabetix.streaming.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.template.TopMenuFragment;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import alert.criteria.MoreTab;
import alert.criteria.NotificationCenterController;
import alert.criteria.NotificationFragment;
import app.session2.Session;
import notification.NotificationManager2;
import server.StandInServer;

/**
 * The push job after alice's login: a data message reaches StreamingFirebaseMessagingService. With
 * the app in the background it becomes a system notification whose tap goes through
 * NotificationLandingActivity to the main screen's Buy/Sell page; with the main screen in front the
 * header strip shows it instead, and a tap on it opens the same page.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private StandInServer server;
    private Application app;
    private ShadowNotificationManager tray;
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        server = StandInServer.start(0);
        // Statics outlive each test's application: the screens of an earlier test listen no more, as in a new process.
        notification2.NotificationReceiver.listeners.clear();
        main = LoginFlow.logIn(server, "alice", "alice1234");
        app = RuntimeEnvironment.getApplication();
        tray = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        NotificationManager2.allNotifications.clear();
        NotificationManager2.unread.clear();
        NotificationManager2.latestNotification = null;
    }

    @After
    public void tearDown() {
        server.stop();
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
        data.put("symbol", "ALPHA");
        data.put("price", "33.50");
        return new RemoteMessage("fcm", data);
    }

    @Test
    public void inTheBackgroundThePriceAlertIsPostedAndItsTapOpensBuySell() throws Exception {
        appRunsWith(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        StreamingFirebaseMessagingService service =
                Robolectric.buildService(StreamingFirebaseMessagingService.class).create().get();

        service.onMessageReceived(message("price", "ALPHA last price 33.50"));

        assertEquals(1, tray.size());
        Notification posted = tray.getAllNotifications().get(0);
        System.out.println("Posted: " + NotificationCompat.getContentTitle(posted) + " / "
                + NotificationCompat.getContentText(posted));
        assertEquals("Streaming", NotificationCompat.getContentTitle(posted).toString());
        assertEquals("ALPHA last price 33.50", NotificationCompat.getContentText(posted).toString());
        assertEquals("Buy", posted.actions[0].title.toString());
        assertEquals("Sell", posted.actions[1].title.toString());
        assertEquals(1, NotificationManager2.unread.size());

        // The tap: the content intent opens the landing activity, which hands the alert to the main screen.
        posted.contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationLandingActivity.class.getName(), tapped.getComponent().getClassName());
        NotificationLandingActivity landing =
                Robolectric.buildActivity(NotificationLandingActivity.class, tapped).create().get();
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("OutAppNotiCall", next.getStringExtra("Action"));
        assertTrue(landing.isFinishing());
        assertEquals("the tapped notification is taken down", 0, tray.size());

        // A price alert opens the Buy/Sell tab on the alert's symbol.
        MainActivity shown = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        int buySell = Session.getInstance().searchHistory.menuConfig.morePosition;
        assertTrue(LoginFlow.await(() -> shown.currentTab == buySell));
        assertEquals(buySell, shown.viewpager.getCurrentItem());
        assertEquals("ALPHA", Session.getInstance().pendingCode);
    }

    @Test
    public void inFrontTheHeaderStripShowsTheAlertAndItsTapOpensBuySell() {
        appRunsWith(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        StreamingFirebaseMessagingService service =
                Robolectric.buildService(StreamingFirebaseMessagingService.class).create().get();
        TopMenuFragment strip = (TopMenuFragment) main.getSupportFragmentManager().findFragmentById(
                com.brabetix.streaming.R.id.top_menu);

        service.onMessageReceived(message("price", "ALPHA last price 33.50"));
        // A message that is not a notification type is dropped.
        service.onMessageReceived(message("weather", "Rain"));

        assertEquals("nothing goes to the tray", 0, tray.size());
        assertEquals(1, NotificationManager2.allNotifications.size());
        assertTrue(LoginFlow.await(() -> strip.notifyAlertText.getText().length() > 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the strip flips to the alert
        assertEquals(1, strip.headerFlipper.getDisplayedChild());
        assertEquals("ALPHA last price 33.50", strip.notifyAlertText.getText().toString());

        LoginFlow.tap(strip.headerFlipper.getChildAt(1));
        int buySell = Session.getInstance().searchHistory.menuConfig.morePosition;
        assertTrue(LoginFlow.await(() -> main.currentTab == buySell));
        assertEquals(buySell, main.viewpager.getCurrentItem());
        // A few seconds on, the strip flips back to the index.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(0, strip.headerFlipper.getDisplayedChild());
    }

    /** With the inbox open, the unread line sits above the second alert only: the first was already seen there. */
    @Test
    public void inTheOpenInboxTheUnreadLineSitsAboveTheAlertNotYetSeen() {
        appRunsWith(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        TopMenuFragment strip = (TopMenuFragment) main.getSupportFragmentManager().findFragmentById(
                com.brabetix.streaming.R.id.top_menu);
        MoreTab.touch(strip.notifyIcon);
        NotificationFragment inbox = MoreTab.page(main, 3);
        NotificationCenterController list = (NotificationCenterController) inbox.getView()
                .findViewById(com.brabetix.streaming.R.id.noti_list).getTag();
        assertTrue(LoginFlow.await(() -> list.listAdapter.getCount() > 0));
        StreamingFirebaseMessagingService service =
                Robolectric.buildService(StreamingFirebaseMessagingService.class).create().get();

        service.onMessageReceived(message("price", "ALPHA last price 33.50"));
        MoreTab.settle();
        service.onMessageReceived(message("price", "ALPHA last price 33.75"));
        MoreTab.settle();

        // Swiped to the end of the list: the row just above the second alert is the unread line.
        for (int i = 0; i < 10 && list.listView.canScrollList(1); i++) {
            MoreTab.swipeUp(list.listView);
        }
        int second = list.listView.getPositionForView(MoreTab.find(list.listView, "ALPHA last price 33.75"));
        View above = list.listView.getChildAt(second - 1 - list.listView.getFirstVisiblePosition());
        assertNotNull(MoreTab.find(above, "Unread messages below"));
    }
}
