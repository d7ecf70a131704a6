package alert.criteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import app.gesture.TemplateTwoItemView;
import app.settings.SenseReadMorePage;
import app.notification.view.BrokerNotificationItemView;
import app.notification.view.SimpleNotificationItemView;
import com.brabetix.streaming.moremenu.ImageViewZoomPanActivity;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.template.TopMenuFragment;

import notificationview.ScoreView;
import server.StandInServer;

/**
 * The notification inbox and settings, by finger: the bell of the main screen's header opens the inbox (the More
 * pager's page 3); it pulls alice's notifications from the broker and lists them under their day, each at its own
 * time; the broker notice's "Read more" shows its detail on the read-more page and Back returns; the Sense card's
 * "Read more" loads the Sense item from the broker; the card is hidden from the screen, and once alice leaves the
 * inbox the broker no longer holds it. carol's Sense feedback notice: its face follows the score, Send is kept as a
 * like. The notifications disclaimer: Disagree leaves notifications off, Agree turns
 * them on.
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
        NotificationCenterController list = inbox(main);
        assertEquals(View.GONE, list.emptyText.getVisibility());
        SimpleNotificationItemView notice = row(list, SimpleNotificationItemView.class);
        assertEquals(NOTICE, notice.bodyText.getText().toString());
        assertEquals("Stand-in Securities", notice.nameText.getText().toString());
        assertEquals(NEWS, row(list, TemplateTwoItemView.class).detailText.getText().toString());

        // Read more: the notice's detail on the read-more page (page 22); Back returns to the inbox.
        notice = row(list, SimpleNotificationItemView.class);
        MoreTab.tap(notice, "Read more");
        NotiReadMoreFragment more = MoreTab.page(main, 22);
        assertEquals("From 4 January 2027 the morning session opens at 09:30 and closes at 12:30.",
                more.detailText.getText().toString());
        MoreTab.touch(more.backButton);
        MoreTab.page(main, 3);

        // Hide the news card from the screen (its remove icon, the menu's item): gone from the list at once.
        TemplateTwoItemView news = row(list, TemplateTwoItemView.class);
        LoginFlow.reveal(news.removeIcon);
        MoreTab.touch(news.removeIcon);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem hide = menu.getMenu().getItem(0);
        assertEquals(main.getString(R.string.sense_hide_from_screen), hide.getTitle().toString());
        MoreTab.tap(ReflectionHelpers.callInstanceMethod(menu, "getMenuListView"), hide.getTitle().toString());
        assertEquals(null, find(list, TemplateTwoItemView.class));
        assertNotNull(row(list, SimpleNotificationItemView.class));

        // Leaving the inbox sends the hide to the broker, which then no longer holds the card.
        MoreTab.touch(main.slidingTab.tabContainer.getChildAt(0));
        assertTrue("broker dropped the card", LoginFlow.await(() -> !pull().contains(NEWS)));
        assertTrue(pull().contains(NOTICE));
    }

    /** The day's header and each row's time are those the broker stamped the notification with (yyyyMMddHHmmss). */
    @Test
    public void inboxShowsEachNotificationsOwnDateAndTime() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        NotificationCenterController list = inbox(main);
        Map<String, Date> stamped = new HashMap<>();
        SimpleDateFormat kept = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        for (JsonElement n : JsonParser.parseString(pull()).getAsJsonObject().getAsJsonArray("shownNotiMessage")) {
            stamped.put(n.getAsJsonObject().get("alert").getAsString(), kept.parse(n.getAsJsonObject().get("time").getAsString()));
        }
        SimpleDateFormat day = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        SimpleDateFormat time = new SimpleDateFormat("hh:mm aa", Locale.US);
        assertNotNull("the day's header", MoreTab.find(list.listView, day.format(stamped.get(NOTICE))));
        assertEquals(time.format(stamped.get(NOTICE)), row(list, SimpleNotificationItemView.class).detailText.getText().toString());
        assertEquals(time.format(stamped.get(NEWS)), row(list, TemplateTwoItemView.class).timeText.getText().toString());
    }

    /** The Sense card's Read more: the read-more page (14) loads the item from the broker, which shows it. */
    @Test
    public void senseReadMoreShowsTheItem() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        NotificationCenterController list = inbox(main);
        TemplateTwoItemView news = row(list, TemplateTwoItemView.class);
        assertEquals(main.getString(R.string.sense_read_more), news.secondaryButton.getText().toString());
        LoginFlow.reveal(news.secondaryButton);
        MoreTab.touch(news.secondaryButton);
        SenseReadMorePage page = MoreTab.page(main, 14);
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(url, url.contains("contentID=setnews-ALPHA-0001"));
        String shown = LoginFlow.get(url);
        assertTrue(shown, shown.contains("ALPHA SET News") && shown.contains(NEWS) && shown.contains("Payment on 20 January 2027."));
    }

    /**
     * Sense & Notifications: notifications are off; turning them on asks the disclaimer. Disagree leaves them off
     * (nothing to save; off at the broker and on the page opened again); Agree turns them on with their options,
     * and saved, the broker keeps them on and the page opened again shows them on.
     */
    @Test
    public void disclaimerAgreeTurnsNotificationsOnAndDisagreeLeavesThemOff() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        MoreTab.open(main, "Sense & Notifications");
        NotificationSettingsFragment page = MoreTab.page(main, 4);
        assertFalse(page.notiSwitch.isChecked());
        assertEquals(View.GONE, page.notiConfigZone.getVisibility());

        MoreTab.answerDisclaimer(main, page, R.id.disagree_button);
        assertFalse(page.notiSwitch.isChecked());
        assertEquals(View.GONE, page.notiConfigZone.getVisibility());
        assertEquals(main.getString(R.string.sense_noti_settings), page.titleText.getText().toString());
        MoreTab.touch(page.backButton);
        MoreTab.page(main, 0);
        assertFalse(notificationsAtTheBroker());
        MoreTab.open(main, "Sense & Notifications");
        MoreTab.page(main, 4);
        assertFalse(page.notiSwitch.isChecked());

        MoreTab.answerDisclaimer(main, page, R.id.agree_button);
        assertTrue(page.notiSwitch.isChecked());
        assertEquals(View.VISIBLE, page.notiConfigZone.getVisibility());
        assertEquals(main.getString(R.string.sense_noti_settings) + "*", page.titleText.getText().toString());
        MoreTab.touch(page.saveButton);
        MoreTab.page(main, 0);
        assertTrue(notificationsAtTheBroker());
        MoreTab.open(main, "Sense & Notifications");
        MoreTab.page(main, 4);
        assertTrue(page.notiSwitch.isChecked());
        assertEquals(View.VISIBLE, page.notiConfigZone.getVisibility());
    }

    /** bob's broker notice with an image: a tap on the image shows it full screen, zoomable, until Close. */
    @Test
    public void noticeImageOpensFullScreen() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "bob", "bob12345");
        BrokerNotificationItemView notice = row(inbox(main), BrokerNotificationItemView.class);
        assertEquals("Open day at the Silom branch on 9 January 2027", notice.alertText.getText().toString());
        LoginFlow.reveal(notice.thumbnail);
        MoreTab.touch(notice.thumbnail);
        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals("https://" + server.host() + "/popupAnnouncement/OpenDay.png", shown.getStringExtra("IMAGE_URL_EXTRA"));
        ImageViewZoomPanActivity zoom = Robolectric.buildActivity(ImageViewZoomPanActivity.class, shown).setup().get();
        assertTrue(LoginFlow.await(() -> zoom.progressBar.getVisibility() == View.GONE));
        assertEquals(320, zoom.zoomImageView.getSWidth());
        LoginFlow.tap(zoom.findViewById(R.id.close_btn));
        assertTrue(zoom.isFinishing());
    }

    /** bob's broker research card names its source: the broker he logged in through. */
    @Test
    public void researchCardNamesTheBroker() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "bob", "bob12345");
        TemplateTwoItemView research = row(inbox(main), TemplateTwoItemView.class);
        assertEquals("DELTA: our research keeps its buy call", research.detailText.getText().toString());
        assertEquals("From " + LoginFlow.BROKER, research.extraSourceText.getText().toString());
    }

    /**
     * carol's Sense feedback notice: the bar slid by finger, the face beside it looks one way for a low score and
     * another for a high one; Send, and the broker holds her feedback as liked, the row turns to "Give more
     * feedback", whose link opens its page on the read-more page (14).
     */
    @Test
    public void feedbackFaceFollowsTheScoreAndSendIsKeptAsLiked() throws Exception {
        MainActivity main = logInCarol();
        NotificationCenterController list = inbox(main);
        ScoreView row = row(list, ScoreView.class);
        LoginFlow.reveal(row.seekBar);
        LoginFlow.slide(row.seekBar, 0.4f * row.seekBar.getWidth());
        assertTrue(Integer.parseInt(row.scoreText.getText().toString()) > 66);
        assertTrue("face shown with a size", row.scoreImage.isShown() && row.scoreImage.getWidth() > 0 && row.scoreImage.getHeight() > 0);
        Drawable high = row.scoreImage.getDrawable().getCurrent();
        LoginFlow.slide(row.seekBar, -0.4f * row.seekBar.getWidth());
        assertTrue(Integer.parseInt(row.scoreText.getText().toString()) < 34);
        assertNotSame(high, row.scoreImage.getDrawable().getCurrent());

        MoreTab.touch(row.scoreContainer);
        assertTrue("broker holds the like", LoginFlow.await(() -> JsonParser.parseString(pull()).getAsJsonObject()
                .getAsJsonArray("shownNotiMessage").get(0).getAsJsonObject().get("isLiked").getAsBoolean()));
        row = row(list, ScoreView.class);
        assertTrue(row.detailText.isShown());
        assertEquals("Give more feedback", row.detailText.getText().toString());
        MoreTab.touch(row.detailText);
        SenseReadMorePage page = MoreTab.page(main, 14);
        assertEquals("https://" + server.host() + "/page/SenseFeedback", shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(LoginFlow.get(shadowOf(page.webView).getLastLoadedUrl()).contains("SenseFeedback"));
    }

    /** carol logs in: the broker first wants her password changed (its dialog, by finger), then the login goes on. */
    private MainActivity logInCarol() throws Exception {
        LoginActivity login = LoginFlow.openLogin(server);
        LoginFlow.submit(login, "carol", "carol1234");
        Dialog[] change = new Dialog[1];
        assertTrue(LoginFlow.await(() -> {
            DialogFragment page = (DialogFragment) login.getFragmentManager().findFragmentByTag("ChangePasswordDialogFragment");
            return page != null && (change[0] = page.getDialog()) != null;
        }));
        int[] fields = {R.id.old_password, R.id.new_password, R.id.re_enter_password};
        String[] typed = {"carol1234", "carol5678", "carol5678"};
        for (int i = 0; i < fields.length; i++) {
            LoginFlow.reveal(change[0].findViewById(fields[i]));
            LoginFlow.type(change[0].findViewById(fields[i]), typed[i]);
        }
        LoginFlow.reveal(change[0].findViewById(R.id.submit_button));
        LoginFlow.tap(change[0].findViewById(R.id.submit_button));
        return LoginFlow.follow(login, server, "carol");
    }

    /** The bell of the main screen's header: the inbox, once it has pulled the notifications. */
    private static NotificationCenterController inbox(MainActivity main) {
        TopMenuFragment header = (TopMenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.top_menu);
        MoreTab.touch(header.notifyIcon);
        NotificationFragment inbox = MoreTab.page(main, 3);
        NotificationCenterController list = (NotificationCenterController) inbox.getView().findViewById(R.id.noti_list).getTag();
        assertTrue("pulled", LoginFlow.await(() -> list.listAdapter.getCount() > 0));
        MoreTab.settle();
        return list;
    }

    /** The list's first row of that kind, the list swiped by finger until it shows one. */
    private static <T extends View> T row(NotificationCenterController list, Class<T> kind) {
        for (int i = 0; i < 10; i++) {
            T hit = find(list, kind);
            if (hit != null) {
                return hit;
            }
            MoreTab.swipeUp(list.listView);
        }
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.listView.getChildCount(); i++) {
            rows.append(' ').append(list.listView.getChildAt(i).getClass().getSimpleName());
        }
        throw new AssertionError("no " + kind.getSimpleName() + " row of " + list.listAdapter.getCount() + ":" + rows);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(NotificationCenterController list, Class<T> kind) {
        MoreTab.settle();
        ViewGroup rows = list.listView;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (kind.isInstance(rows.getChildAt(i))) {
                return (T) rows.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether the broker gives alice her notifications on (the after-login alert settings). */
    private boolean notificationsAtTheBroker() throws Exception {
        try (InputStream in = LoginFlow.post("https://" + server.host() + "/realtime/android/afterLogin2014.jsp", "").getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("fvNotificationMobileSetting").get("isNotification").getAsBoolean();
        }
    }

    /** What the broker gives alice's next pull, shown and new. */
    private String pull() {
        try (InputStream in = LoginFlow.post("https://" + server.host() + "/realtime/notification/pullNotification.jsp",
                "mode=getData").getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
