package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.account4.HostConfig;
import app.account4.UserLoginInfo;
import app.deeplink.AuthMode;
import app.message.HttpClientHolder;
import app.message.ResultHandler;
import app.news.NewsItem;
import app.session2.Session;
import app.tabs.BaseTabFragment;
import com.brabetix.streaming.BeforePostLoginActivity;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.login.exception.LoginException;
import com.brabetix.streaming.login.service.DeviceLoginService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.StandInServer;

/**
 * The news job: after alice's login the More menu's news page (the More pager's page 1, as the
 * page menu opens it) asks the broker's news URL for the first news type in English and lists the
 * stand-in's items of that type and language; tapping a row opens the detail page with the item's
 * symbol and its story as the broker's news XML gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        Session.getInstance().connection = null;
        Session.getInstance().profile = null;
    }

    @Test
    public void newsPageListsTheBrokersItemsAndOpensOne() throws Exception {
        MainActivity main = loggedInMainScreen();
        NewsFragment news = openNewsPage(main);
        NewsListHolder list = (NewsListHolder) news.listLayout.getTag();
        // seed: type N in English is ALPHA's results and BETA's dividend (with a PDF); GAMMA's is Thai.
        assertEquals(0, news.contentFlipper.getDisplayedChild());
        assertEquals("Market News", list.titleView.getText().toString());
        assertEquals(View.VISIBLE, list.typePicker.getVisibility());
        assertEquals(View.GONE, list.loadingLayout.getVisibility());
        assertEquals(2, list.adapter.getCount());
        FrameLayout parent = new FrameLayout(main);
        assertRow(list.adapter.getView(0, null, parent), "ALPHA", "Alpha reports third-quarter results", "15/12/2026 08:30", View.INVISIBLE);
        assertRow(list.adapter.getView(1, null, parent), "BETA", "Beta Bank to pay an interim dividend", "14/12/2026 17:05", View.VISIBLE);

        // Open the first row.
        list.newsList.performItemClick(null, 0, 0);
        NewsDetailHolder detail = (NewsDetailHolder) news.detailLayout.getTag();
        assertEquals(1, news.contentFlipper.getDisplayedChild());
        assertEquals("ALPHA", detail.headlineView.getText().toString());
        for (int i = 0; i < 100 && detail.attachmentLayout.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("story not shown", View.GONE, detail.attachmentLayout.getVisibility());
        String html = shadowOf(detail.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h1>Alpha reports third-quarter results</h1>"));
        assertTrue(html, html.contains("<h2>15/12/2026 08:30</h2>"));
        assertTrue(html, html.contains("net profit of 1,200 million baht"));
        assertEquals("no attachment, no PDF button", View.INVISIBLE, detail.readMoreButton.getVisibility());
        assertEquals("1001", ((NewsItem) list.adapter.getItem(0)).id);
    }

    /** Picking another type reloads the list for it (IQ rows name their source) and is kept for the next visit. */
    @Test
    public void pickedTypeIsListedAndKeptWhenTheListIsShownAgain() throws Exception {
        NewsFragment news = openNewsPage(loggedInMainScreen());
        NewsListHolder list = (NewsListHolder) news.listLayout.getTag();
        list.typePicker.performClick();
        AlertDialog types = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Broker Research", types.getListView().getAdapter().getItem(1).toString());
        shadowOf(types).clickOnItem(1);
        waitFor(list, "IQ");
        assertEquals("Broker Research", list.titleView.getText().toString());
        assertEquals(1, list.adapter.getCount());
        TextView label = list.adapter.getView(0, null, new FrameLayout(news.getContext())).findViewById(R.id.mo_news_symbol);
        assertEquals("Stand-in Research", label.getText().toString());
        assertEquals(View.INVISIBLE, list.languageButton.getVisibility());

        // Back on the list later: the saved type is asked for again, not the first one.
        list.adapter.language = ""; // marks the next reply
        news.showPage(0);
        waitFor(list, "IQ");
        assertEquals("Broker Research", list.titleView.getText().toString());
        assertEquals("2001", ((NewsItem) list.adapter.getItem(0)).id);
    }

    /** The news page as the page menu opens it (More tab, pager page 1), with its first list loaded. */
    private static NewsFragment openNewsPage(MainActivity main) throws Exception {
        int more = Session.getInstance().searchHistory.menuConfig.iconResourceId;
        main.navigateTo(more, 1, false);
        NewsFragment news = null;
        for (int i = 0; i < 100 && (news == null || news.listLayout == null
                || ((NewsListHolder) news.listLayout.getTag()).adapter.getCount() == 0); i++) {
            // The page loads 100 ms after it is shown (BaseFragment.textSelectedColors).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Fragment page = ((BaseTabFragment) main.getPageFragment(more)).adapter.getFragment(1);
            news = page instanceof NewsFragment ? (NewsFragment) page : null;
            Thread.sleep(50);
        }
        assertNotNull("news page not shown", news);
        return news;
    }

    private static void waitFor(NewsListHolder list, String type) throws Exception {
        for (int i = 0; i < 100 && !type.equals(list.adapter.language); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(type, list.adapter.language);
    }

    private static void assertRow(View row, String symbol, String title, String time, int clip) {
        assertEquals(symbol, ((TextView) row.findViewById(R.id.mo_news_symbol)).getText().toString());
        assertEquals(title, ((TextView) row.findViewById(R.id.mo_news_detail_header)).getText().toString());
        assertEquals(time, ((TextView) row.findViewById(R.id.mo_news_time)).getText().toString());
        assertEquals(clip, row.findViewById(R.id.mo_news_clip).getVisibility());
    }

    /** alice signs in at the stand-in (2FA), the login's last step loads her settings, then the main screen. */
    private MainActivity loggedInMainScreen() throws Exception {
        server = StandInServer.start(0);
        OkHttpClient client = ((HttpClientHolder) ResultHandler.instance.state).currentClient();
        String base = "https://" + server.host() + "/api/um/v1/099/";
        JsonObject body = JsonParser.parseString("{\"username\":\"alice\",\"verifyParameters\":"
                + "[{\"parameters\":{\"password\":\"alice1234\"}}]}").getAsJsonObject();
        String sid = call(client, base + "2fa", body, null).getAsJsonObject("result").get("twoFASessionId").getAsString();
        call(client, base + "2fa/" + sid + "/PDPA", new JsonObject(), null);
        call(client, base + "2fa/" + sid + "/OTP", null, null);
        JsonObject otp = new JsonObject();
        otp.addProperty("otp", server.lastOtp("alice"));
        call(client, base + "2fa/" + sid + "/OTP", otp, null);
        call(client, base + "auth/login-2fa", new JsonObject(), sid);

        Session session = Session.getInstance();
        String host = server.host();
        session.streamHandler = new HostConfig(host, host, host, host, host, Collections.singletonList(host));
        session.connection = new UserLoginInfo(AuthMode.ACCESS, "500101", "alice", "alice", "099",
                "Stand-in Securities", "alice");
        session.profile = null;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).get();
        final String[] outcome = new String[1];
        new DeviceLoginService((StreamingApplication) RuntimeEnvironment.getApplication(), login, null, null)
                .login("099", "alice", new DeviceLoginService.Callback() {
                    @Override
                    public void onSuccess() {
                        outcome[0] = "ok";
                    }

                    @Override
                    public void onProgress(int step) {
                    }

                    @Override
                    public void onFailure(LoginException cause) {
                        outcome[0] = cause.getMessage();
                    }
                });
        for (int i = 0; i < 300 && outcome[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("ok", outcome[0]);
        BeforePostLoginActivity before = Robolectric.buildActivity(BeforePostLoginActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(before).getNextStartedActivity())
                .setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static JsonObject call(OkHttpClient client, String url, JsonObject body, String sid) throws Exception {
        Request.Builder request = new Request.Builder().url(url);
        if (body != null) {
            request.post(RequestBody.create(body.toString(), MediaType.get("application/json")));
        }
        if (sid != null) {
            request.header("X-2FA-Session-Id", sid);
        }
        try (Response response = client.newCall(request.build()).execute()) {
            String text = response.body().string();
            assertTrue(url + ": " + text, response.isSuccessful());
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }
}
