package com.brabetix.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.account4.HostConfig;
import app.account4.UserLoginInfo;
import app.buysell.BuySellFragment;
import app.config.CustomizeConfig;
import app.deeplink.AuthMode;
import app.message.ResultHandler;
import app.portfolio3.PortfolioFragment;
import app.session2.Session;
import com.brabetix.streaming.login.exception.LoginException;
import com.brabetix.streaming.login.service.DeviceLoginService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.message.HttpClientHolder;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.StandInServer;

/**
 * Main navigation: after a login the main screen's bottom tabs follow the broker's menu string
 * (served by the stand-in, parsed by MainMenu through the login's ThemeLoader), and navigateTo
 * switches the pager to the tab asked for. Without a login the screen sends the user back to the
 * start.
 */
@RunWith(RobolectricTestRunner.class)
public class MainNavigationTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        Session.getInstance().connection = null;
    }

    @Test
    public void tabsFollowTheBrokersMenuAndNavigateToSwitchesThePager() throws Exception {
        server = StandInServer.start(0);
        OkHttpClient client = ((HttpClientHolder) ResultHandler.instance.state).currentClient();
        signInWithTwoFa(client, "alice", "alice1234");
        Session session = Session.getInstance();
        // What the login's earlier steps leave on the session: the login-system reply's hosts
        // (LoginResponseHandler: the stand-in names itself for every host) and the 2FA result's
        // login info (TwoFaRepository.onLoginSuccess).
        String host = server.host();
        session.streamHandler = new HostConfig(host, host, host, host, host, Collections.singletonList(host));
        session.connection = new UserLoginInfo(AuthMode.ACCESS, "500101", "alice", "alice", "099",
                "Stand-in Securities", "alice");
        // The login's last step against the stand-in: after-login settings, catalog, menu and theme.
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

        // The post-login step hands on to the main screen.
        BeforePostLoginActivity before = Robolectric.buildActivity(BeforePostLoginActivity.class).setup().get();
        Intent next = shadowOf(before).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        // The broker's tab order (seed: Realtime, Portfolio, Buy/Sell, More, Logout) on the strip.
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < main.slidingTab.tabContainer.getChildCount(); i++) {
            TextView label = main.slidingTab.tabContainer.getChildAt(i).findViewById(R.id.bottom_icon_label);
            shown.add(label.getText().toString());
        }
        System.out.println("Bottom tabs: " + shown);
        assertEquals(List.of(main.getString(R.string.menu_main_realtime), main.getString(R.string.menu_main_port),
                main.getString(R.string.menu_main_buysell), main.getString(R.string.menu_more),
                main.getString(R.string.menu_main_logout)), shown);
        assertEquals(0, main.viewpager.getCurrentItem());

        // A screen asks for Buy/Sell's second page: the pager shows the Buy/Sell tab.
        CustomizeConfig config = session.searchHistory.menuConfig;
        main.navigateTo(config.morePosition, 1, false);
        ShadowLooper.idleMainLooper();
        assertEquals(2, main.viewpager.getCurrentItem());
        assertEquals(2, main.currentTab);
        assertTrue(main.getPageFragment(2) instanceof BuySellFragment);
        main.navigateTo(config.menuNameId, 0, false);
        ShadowLooper.idleMainLooper();
        assertEquals(1, main.viewpager.getCurrentItem());
        assertTrue(main.getPageFragment(1) instanceof PortfolioFragment);
    }

    @Test
    public void withoutALoginTheMainScreenGoesBackToTheStart() {
        Session.getInstance().connection = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("TO_LOGIN", false));
        assertTrue(main.isFinishing());
    }

    /** The user's side of the stand-in's 2FA login (password, PDPA, SMS OTP); returns its session id. */
    private String signInWithTwoFa(OkHttpClient client, String user, String password) throws Exception {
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
        return sid;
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
