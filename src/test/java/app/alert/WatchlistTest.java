package app.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.account4.HostConfig;
import app.account4.UserLoginInfo;
import app.deeplink.AuthMode;
import app.marketdata2.DataItem;
import app.marketdata2.LazyHolder;
import app.message.HttpClientHolder;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.popup.QuoteViewHolder;
import app.session2.Session;
import com.brabetix.streaming.BeforePostLoginActivity;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.login.exception.LoginException;
import com.brabetix.streaming.login.service.DeviceLoginService;
import com.google.gson.JsonArray;
import format.NumberFormatter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.StandInServer;

/**
 * Watch list of the realtime tab: after a login the Watch page of the main screen lists the symbols
 * of the category the login selected, and the rows on screen show the last price and change of the
 * price snapshot (service 2) the page subscribes for them, as the stand-in streams it.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchlistTest {

    private StandInServer server;
    private ActivityController<MainActivity> mainScreen;

    @After
    public void tearDown() {
        if (mainScreen != null) {
            // Leaving the screen takes the pages off the realtime bus.
            mainScreen.pause().stop().destroy();
        }
        RealtimeDispatcher dispatcher = (RealtimeDispatcher) ResultHandler.instance.helper;
        if (dispatcher.clientHolder.firmware != null) {
            dispatcher.resetFirmware();
        }
        if (server != null) {
            server.stop();
        }
        Session.getInstance().connection = null;
    }

    @Test
    public void watchPageListsTheCategorysSymbolsWithStreamedPrices() throws Exception {
        RealtimeWatchFragment watch = watchPageAfterLogin();
        List<String> rows = new ArrayList<>();
        String alpha = null;
        for (int i = 0; i < 400 && alpha == null; i++) {
            // The page loads 100 ms after it is shown (BaseFragment.textSelectedColors).
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            rows.clear();
            for (Object item : watch.adapter.items) {
                rows.add(((LazyHolder) item).key);
            }
            int index = rows.indexOf("ALPHA");
            if (index >= 0) {
                QuoteViewHolder row = (QuoteViewHolder) watch.watchList.findViewHolderForAdapterPosition(index);
                if (row != null && row.openPrice.getText().length() > 0) {
                    alpha = row.nameText.getText() + " " + row.openPrice.getText() + " " + row.highPrice.getText();
                }
            }
        }
        System.out.println("Watch rows: " + rows + " ALPHA row: " + alpha);
        // Alice's "My Favourite" list, the category the login selects (seed favourites).
        assertEquals(List.of("ALPHA", "BETA", "GAMMA"), rows);
        // Last price and change of the service-2 snapshot (seed: last 33.25, previous close 33.00).
        assertEquals("ALPHA 33.25 +0.25", alpha);
    }

    /**
     * A category picked from the picker's SET tab (an index) is not held by the session: the page
     * asks the string provider for its list (service 12) and shows the index's members.
     */
    @Test
    public void pickedIndexIsLoadedAsAServiceTwelveList() throws Exception {
        RealtimeWatchFragment watch = watchPageAfterLogin();
        DataItem set50 = null;
        for (DataItem item : NumberFormatter.getSetList()) {
            if ("SET50".equals(item.name)) {
                set50 = item;
            }
        }
        // What the category picker leaves for the page when the user chooses the index.
        Session.getInstance().marketStatus = set50;
        mainScreen.pause().resume();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 400 && !rows.contains("DELTA"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            rows.clear();
            for (Object item : watch.adapter.items) {
                rows.add(((LazyHolder) item).key);
            }
        }
        assertEquals(List.of("ALPHA", "GAMMA", "DELTA"), rows);
        assertEquals("SET50", watch.categoryText.getText().toString());
    }

    /** Alice logs in against the stand-in; the main screen opens the realtime tab's Watch page. */
    private RealtimeWatchFragment watchPageAfterLogin() throws Exception {
        server = StandInServer.start(0);
        OkHttpClient client = ((HttpClientHolder) ResultHandler.instance.state).currentClient();
        signInWithTwoFa(client, "alice", "alice1234");
        Session session = Session.getInstance();
        String host = server.host();
        session.streamHandler = new HostConfig(host, host, host, host, host, Collections.singletonList(host));
        session.connection = new UserLoginInfo(AuthMode.ACCESS, "500101", "alice", "alice", "099",
                "Stand-in Securities", "alice");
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
        Intent next = shadowOf(before).getNextStartedActivity();
        mainScreen = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = mainScreen.get();
        ShadowLooper.idleMainLooper();

        // The realtime tab's Watch page, as the screen's own navigation opens it.
        int realtime = session.searchHistory.menuConfig.mainTabPosition;
        main.navigateTo(realtime, 1, false);
        ShadowLooper.idleMainLooper();
        RealtimeTabFragment tab = (RealtimeTabFragment) main.getPageFragment(realtime);
        return (RealtimeWatchFragment) tab.adapter.getFragment(1);
    }

    /** The user's side of the stand-in's 2FA login (password, PDPA, SMS OTP). */
    private void signInWithTwoFa(OkHttpClient client, String user, String password) throws Exception {
        String base = "https://" + server.host() + "/api/um/v1/099/";
        JsonObject body = new JsonObject();
        body.addProperty("username", user);
        JsonObject parameters = new JsonObject();
        parameters.addProperty("password", password);
        JsonObject verify = new JsonObject();
        verify.add("parameters", parameters);
        JsonArray verifyParameters = new JsonArray();
        verifyParameters.add(verify);
        body.add("verifyParameters", verifyParameters);
        String sid = call(client, base + "2fa", body, null).getAsJsonObject("result").get("twoFASessionId").getAsString();
        call(client, base + "2fa/" + sid + "/PDPA", new JsonObject(), null);
        call(client, base + "2fa/" + sid + "/OTP", null, null);
        JsonObject otp = new JsonObject();
        otp.addProperty("otp", server.lastOtp(user));
        call(client, base + "2fa/" + sid + "/OTP", otp, null);
        call(client, base + "auth/login-2fa", new JsonObject(), sid);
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
