package app.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.account4.HostConfig;
import app.account4.UserLoginInfo;
import app.analytics.LastSelection;
import app.analytics.RecentQuoteSymbols;
import app.auth2.LoginPreferences;
import app.deeplink.AuthMode;
import app.login.loader.LoginSession;
import app.login.loader.ThemeLoader;
import app.message.HttpClientHolder;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session2.Session;

import com.brabetix.streaming.BeforePostLoginActivity;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.SplashActivity;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.login.exception.LoginException;
import com.brabetix.streaming.login.service.DeviceLoginService;
import com.brabetix.streaming.storage.AccountInfo;
import com.brabetix.streaming.storage.StoragePrefs;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.StandInServer;

/**
 * The logout job: the Logout tab shows LogoutConfirmFragment; with "clear data" ticked its logout
 * button (ActionClickListener6 case 18) forgets the remembered login and the recent quotes, tells
 * the broker's setting pages to forget the last favourite and symbol, and hands back to the splash
 * screen, which is to show the logout message and go to the login.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private StandInServer server;

    @After
    public void tearDown() {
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
    public void logoutWithClearDataForgetsTheLoginTellsTheServerAndGoesBackToTheSplash() throws Exception {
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
                    @Override public void onSuccess() { outcome[0] = "ok"; }
                    @Override public void onProgress(int step) { }
                    @Override public void onFailure(LoginException cause) { outcome[0] = cause.getMessage(); }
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

        // What the user left behind: a remembered login and a quote looked at.
        StoragePrefs.saveAccount(main, new AccountInfo("alice", "099", System.currentTimeMillis()), true);
        assertNotNull(StoragePrefs.loadAccount(main, "alice", "099"));
        RecentQuoteSymbols recent = RecentQuoteSymbols.getInstance();
        ((ArrayList) recent.recentSymbols).add("ALPHA");
        LastSelection last = session.dataCache.getIosSettings();
        assertEquals("My Favourite", last.getLastSelectedFavoriteName());
        assertFalse(last.getLastSelectedSymbol().isEmpty());

        // A touch on the Logout tab shows the confirmation page.
        int logoutTab = session.searchHistory.menuConfig.urlId;
        View tab = main.slidingTab.tabContainer.getChildAt(logoutTab);
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(logoutTab, main.viewpager.getCurrentItem());
        LogoutConfirmFragment page = (LogoutConfirmFragment) main.getPageFragment(logoutTab);

        ((CheckBox) page.getView().findViewById(R.id.lo_clear_data)).setChecked(true);
        page.getView().findViewById(R.id.lo_logout_btn).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("TO_LOGIN", false));
        assertTrue(next.getBooleanExtra("SHOW_LOGOUT_MSG", false));
        assertTrue(main.isFinishing());
        assertNull(StoragePrefs.loadAccount(main, "alice", "099"));
        assertTrue(((ArrayList) recent.recentSymbols).isEmpty());

        // The server's replies clear the last favourite and symbol in the session's settings...
        for (int i = 0; i < 200 && !("".equals(last.getLastSelectedFavoriteName())
                && "".equals(last.getLastSelectedSymbol())); i++) {
            Thread.sleep(25);
        }
        assertEquals("", last.getLastSelectedFavoriteName());
        assertEquals("", last.getLastSelectedSymbol());
        // ... and the broker kept the empty favourite: the next login's settings carry it.
        String afterLogin = "https://" + host + main.getString(R.string.url_after_login_2014);
        try (Response response = client.newCall(new Request.Builder().url(afterLogin).build()).execute()) {
            JsonObject settings = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals("", settings.getAsJsonObject("fvIOSSettings").get("lastSelectedFavoriteName").getAsString());
        }
    }

    /**
     * Cancel goes back to the tab the user came from (a touch on the Logout tab keeps it), and a
     * logout with "clear data" left unticked keeps the remembered login and sends nothing.
     */
    @Test
    public void cancelReturnsToTheTabAndLogoutWithoutClearDataKeepsTheLogin() throws Exception {
        server = StandInServer.start(0);
        Session session = Session.getInstance();
        session.streamHandler = new HostConfig("500101", "alice", "099", "Stand-in Securities", "",
                Collections.singletonList(server.host()));
        session.connection = new UserLoginInfo(AuthMode.ACCESS, "500101", "alice", "alice", "099",
                "Stand-in Securities", "alice");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).get();
        new ThemeLoader(new LoginSession((StreamingApplication) RuntimeEnvironment.getApplication(), login,
                ResultHandler.instance, session), "099", new LoginPreferences()).load();
        BeforePostLoginActivity before = Robolectric.buildActivity(BeforePostLoginActivity.class).setup().get();
        // Not laid out, so the tabs' pages are not built; the page is shown over them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(before).getNextStartedActivity())
                .create().start().resume().get();
        ShadowLooper.idleMainLooper();
        StoragePrefs.saveAccount(main, new AccountInfo("alice", "099", System.currentTimeMillis()), true);

        int logoutTab = session.searchHistory.menuConfig.urlId;
        main.slidingTab.tabContainer.getChildAt(logoutTab)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(logoutTab, main.viewpager.getCurrentItem());
        LogoutConfirmFragment page = new LogoutConfirmFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.getView().findViewById(R.id.lo_logout_cancel).performClick();
        assertEquals(0, main.viewpager.getCurrentItem());
        assertNull(shadowOf(main).getNextStartedActivity());

        page.getView().findViewById(R.id.lo_cfm_logout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("TO_LOGIN", false));
        assertNotNull(StoragePrefs.loadAccount(main, "alice", "099"));
        assertTrue(main.pendingLogoutTokens.isEmpty());
    }

    /** The user's side of the stand-in's 2FA login (password, PDPA, SMS OTP). */
    private void signInWithTwoFa(OkHttpClient client, String user, String password) throws Exception {
        String base = "https://" + server.host() + "/api/um/v1/099/";
        JsonObject parameters = new JsonObject();
        parameters.addProperty("password", password);
        JsonObject verify = new JsonObject();
        verify.add("parameters", parameters);
        JsonArray verifyParameters = new JsonArray();
        verifyParameters.add(verify);
        JsonObject body = new JsonObject();
        body.addProperty("username", user);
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
