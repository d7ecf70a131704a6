package alert.criteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;

import app.account4.HostConfig;
import app.account4.UserLoginInfo;
import app.auth2.LoginPreferences;
import app.deeplink.AuthMode;
import app.login.loader.LoginSession;
import app.login.loader.ThemeLoader;
import app.message.ResultHandler;
import app.session2.Session;
import com.brabetix.streaming.BeforePostLoginActivity;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.StreamingApplication;
import server.StandInServer;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.ui.DispatchRunnable2;
import com.brabetix.streaming.R;
import notification.NotificationManager2;

/**
 * The notification inbox job: a pull reply (as NotificationPuller hands its body on) is parsed
 * into the notification store, and the inbox page lists the new alert's text, unread, with the
 * empty notice hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertsNotificationsTest {

    private MainActivity main;

    @After
    public void tearDown() {
        Session.getInstance().connection = null;
        NotificationManager2.instance = null;
    }

    @Test
    public void pulledAlertIsListedInTheInbox() throws Exception {
        String reply = "{\"resultFlag\":true,\"shownNotiMessage\":[],\"newNotiMessage\":[{\"id\":\"42\","
                + "\"type\":\"PRICE\",\"alert\":\"PTT last price 35.00\",\"time\":\"20240105143000\","
                + "\"param\":{\"symbol\":\"PTT\",\"price\":\"35.00\",\"sense_type\":\"Stock_Alert\"}}]}";
        new DispatchRunnable2(4, reply, NotificationManager2.getInstance()).run();
        assertEquals(1, NotificationManager2.getUnreadCount());

        StandInServer server = StandInServer.start(0);
        try {
            Session session = Session.getInstance();
            session.streamHandler = new HostConfig("500101", "alice", "099", "Stand-in Securities", "",
                    Collections.singletonList(server.host()));
            session.connection = new UserLoginInfo(AuthMode.ACCESS, "500101", "alice", "alice", "099",
                    "Stand-in Securities", "alice");
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).get();
            new ThemeLoader(new LoginSession((StreamingApplication) RuntimeEnvironment.getApplication(), login,
                    ResultHandler.instance, session), "099", new LoginPreferences()).load();
            BeforePostLoginActivity before = Robolectric.buildActivity(BeforePostLoginActivity.class).setup().get();
            main = Robolectric.buildActivity(MainActivity.class, shadowOf(before).getNextStartedActivity())
                    .create().start().resume().get();
            ShadowLooper.idleMainLooper();
        } finally {
            server.stop();
        }
        // The inbox page (the More pager's page 3) on the main screen; the main screen is not laid
        // out, so the other tabs' pages are not built.
        NotificationFragment inbox = new NotificationFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, inbox).commitNow();
        inbox.showPage(0);
        ShadowLooper.idleMainLooper();

        NotificationCenterController list = (NotificationCenterController) inbox.getView().findViewById(R.id.noti_list).getTag();
        assertEquals(View.GONE, list.emptyText.getVisibility());
        assertEquals(View.VISIBLE, list.listLayout.getVisibility());
        shadowOf(list.listView).populateItems();
        assertTrue("inbox shows the alert", shows(list.listView, "PTT last price 35.00"));
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
