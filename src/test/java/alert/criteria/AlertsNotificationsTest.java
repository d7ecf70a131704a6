package alert.criteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import app.gesture.TemplateTwoItemView;
import app.notification.view.SimpleNotificationItemView;
import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.template.TopMenuFragment;

import server.StandInServer;

/**
 * The notification inbox: the bell of the main screen's header opens it (the More pager's page 3);
 * it pulls alice's notifications from the broker and lists them; the broker notice's "Read more"
 * shows its detail on the read-more page and Back returns; the SET news card is hidden from the
 * screen, and once alice leaves the inbox the broker no longer holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertsNotificationsTest {

    private static final String NOTICE = "Trading hours change from 4 January 2027";
    private static final String NEWS = "ALPHA: board approves an interim dividend of 0.50 baht";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void inboxListsOpensAndDeletesTheBrokersNotifications() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        TopMenuFragment header = (TopMenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.top_menu);
        MoreTab.touch(header.notifyIcon);
        NotificationFragment inbox = MoreTab.page(main, 3);
        NotificationCenterController list = (NotificationCenterController) inbox.getView().findViewById(R.id.noti_list).getTag();
        assertTrue("pulled", LoginFlow.await(() -> list.listAdapter.getCount() > 0));
        MoreTab.layOut(inbox.getView());
        assertEquals(View.GONE, list.emptyText.getVisibility());
        SimpleNotificationItemView notice = row(list, SimpleNotificationItemView.class);
        TemplateTwoItemView news = row(list, TemplateTwoItemView.class);
        assertEquals(NOTICE, notice.bodyText.getText().toString());
        assertEquals("Stand-in Securities", notice.nameText.getText().toString());
        assertEquals(NEWS, news.detailText.getText().toString());

        // Read more: the notice's detail on the read-more page (page 22); Back returns to the inbox.
        MoreTab.find(notice, "Read more").performClick();
        NotiReadMoreFragment more = MoreTab.page(main, 22);
        assertEquals("From 4 January 2027 the morning session opens at 09:30 and closes at 12:30.",
                more.detailText.getText().toString());
        more.backButton.performClick();
        MoreTab.page(main, 3);

        // Hide the news card from the screen: gone from the list at once.
        MoreTab.layOut(inbox.getView());
        news = row(list, TemplateTwoItemView.class);
        news.removeIcon.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem hide = menu.getMenu().getItem(0);
        assertEquals(main.getString(R.string.sense_hide_from_screen), hide.getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(hide);
        MoreTab.layOut(inbox.getView());
        assertEquals(null, row(list, TemplateTwoItemView.class));
        assertNotNull(row(list, SimpleNotificationItemView.class));

        // Leaving the inbox sends the hide to the broker, which then no longer holds the card.
        MoreTab.touch(main.slidingTab.tabContainer.getChildAt(0));
        assertTrue("broker dropped the card", LoginFlow.await(() -> !pull().contains(NEWS)));
        assertTrue(pull().contains(NOTICE));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T row(NotificationCenterController list, Class<T> kind) {
        ViewGroup rows = list.listView;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (kind.isInstance(rows.getChildAt(i))) {
                return (T) rows.getChildAt(i);
            }
        }
        return null;
    }

    /** What the broker gives alice's next pull, shown and new. */
    private String pull() {
        try {
            HttpsURLConnection c = (HttpsURLConnection) new URL("https://" + server.host()
                    + "/realtime/notification/pullNotification.jsp").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write("mode=getData".getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
