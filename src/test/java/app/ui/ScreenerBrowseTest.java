package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.Collections;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.account4.HostConfig;
import app.account4.UserLoginInfo;
import app.adapter2.ScreenerResultAdapter;
import app.data.AppState2;
import app.deeplink.AuthMode;
import app.message.HttpClientHolder;
import app.message.ResultHandler;
import app.screener2.ScreenerDetailDataStore;
import app.screener2.ScreenerDetailStore;
import app.session2.Session;
import app.tabs.BaseTabFragment;
import com.brabetix.streaming.BeforePostLoginActivity;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.MainActivity;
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
 * The stock screener browse job: after alice's login the More pager's page 15 fetches a screener
 * token and lists the broker's quick screeners with the number of stocks each finds; tapping one
 * opens page 16 with that screener's stocks, in its sort order.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenerBrowseTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        Session.getInstance().connection = null;
        Session.getInstance().profile = null;
        AppState2.getInstance().tag = null;
    }

    @Test
    public void quickScreenersAreListedAndOneOpensWithItsStocks() throws Exception {
        MainActivity main = loggedInMainScreen();
        int more = Session.getInstance().searchHistory.menuConfig.iconResourceId;
        main.navigateTo(more, 15, false);
        StockScreenerFragment screener = waitFor(() -> {
            Fragment page = ((BaseTabFragment) main.getPageFragment(more)).adapter.getFragment(15);
            return page instanceof StockScreenerFragment ? (StockScreenerFragment) page : null;
        });
        StockGridFragment grid = waitFor(() -> {
            ScreenerPagerAdapterHolder h = new ScreenerPagerAdapterHolder(screener);
            return h.grid != null && h.grid.gridAdapter.getItemCount() > 0 ? h.grid : null;
        });
        // seed: Energy Gainers (energy stocks above yesterday's close: ALPHA, DELTA), Most Traded
        // (5 million shares or more: ALPHA, BETA, DELTA).
        ScreenerResultAdapter adapter = grid.gridAdapter;
        assertEquals(2, adapter.getItemCount());
        assertEquals(View.GONE, grid.progressBar.getVisibility());
        assertCard(adapter, 0, "Energy Gainers", "2");
        assertCard(adapter, 1, "Most Traded", "3");

        // Tap the first card: the detail page lists its stocks, best change first.
        new ScreenerPresetClickListener(grid).onItemClick(0);
        ScreenerDetailFragment detail = waitFor(() -> {
            Fragment page = ((BaseTabFragment) main.getPageFragment(more)).adapter.getFragment(16);
            return page instanceof ScreenerDetailFragment && ((ScreenerDetailFragment) page).tableAdapter != null
                    && ((ScreenerDetailFragment) page).tableAdapter.rows.size() > 0 ? (ScreenerDetailFragment) page : null;
        });
        assertEquals("Energy Gainers", detail.screenerNameText.getText().toString());
        assertEquals("2", detail.stockFoundText.getText().toString());
        assertEquals(View.GONE, detail.waitBar.getVisibility());
        assertEquals(2, detail.tableAdapter.rows.size());
        assertEquals("DELTA", detail.tableAdapter.rows.get(0).symbol);
        assertEquals("ALPHA", detail.tableAdapter.rows.get(1).symbol);
        assertEquals("33.25", detail.tableAdapter.rows.get(1).values.get("last"));
    }

    /** A screener token that has run out is renewed before the detail page asks for its stocks. */
    @Test
    public void expiredTokenIsRenewedBeforeTheDetailLoads() throws Exception {
        MainActivity main = loggedInMainScreen();
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        String stale = enc.encodeToString("{}".getBytes(StandardCharsets.UTF_8)) + "."
                + enc.encodeToString(("{\"exp\":" + (System.currentTimeMillis() / 1000 - 60) + "}").getBytes(StandardCharsets.UTF_8)) + ".x";
        AppState2.getInstance().tag = stale;
        ScreenerDetailStore.getInstance().setDetail(new ScreenerDetailDataStore("102", 1, "Most Traded"));
        int more = Session.getInstance().searchHistory.menuConfig.iconResourceId;
        main.navigateTo(more, 16, false);
        ScreenerDetailFragment detail = waitFor(() -> {
            Fragment page = ((BaseTabFragment) main.getPageFragment(more)).adapter.getFragment(16);
            return page instanceof ScreenerDetailFragment && ((ScreenerDetailFragment) page).tableAdapter != null
                    && ((ScreenerDetailFragment) page).tableAdapter.rows.size() > 0 ? (ScreenerDetailFragment) page : null;
        });
        assertNotEquals(stale, AppState2.getInstance().tag);
        assertEquals("3", detail.stockFoundText.getText().toString());
        java.util.Set<String> symbols = new java.util.TreeSet<>();
        detail.tableAdapter.rows.forEach(row -> symbols.add(row.symbol));
        assertEquals("[ALPHA, BETA, DELTA]", symbols.toString());
    }

    /** The screener pager's quick-screener page, once the pager has created it. */
    private static final class ScreenerPagerAdapterHolder {
        final StockGridFragment grid;

        ScreenerPagerAdapterHolder(StockScreenerFragment screener) {
            app.screener.ScreenerPagerAdapter.PageHolder h = screener.pagerAdapter.holders.get(0);
            grid = h == null ? null : (StockGridFragment) h.fragment;
        }
    }

    private static void assertCard(ScreenerResultAdapter adapter, int position, String title, String found) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, position);
        ScreenerResultAdapter.ScreenerViewHolder card = (ScreenerResultAdapter.ScreenerViewHolder) holder;
        assertEquals(title, card.nameView.getText().toString());
        assertEquals(found + " stocks found", card.foundCountView.getText().toString());
    }

    private static <T> T waitFor(Supplier<T> probe) throws Exception {
        T value = null;
        for (int i = 0; i < 150 && (value = probe.get()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNotNull("not shown", value);
        return value;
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
