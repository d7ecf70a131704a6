package app.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.Collections;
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
import app.message.HttpClientHolder;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.popup.DetailView;
import app.session2.Session;
import com.brabetix.streaming.BeforePostLoginActivity;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.login.exception.LoginException;
import com.brabetix.streaming.login.service.DeviceLoginService;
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
 * Market summary of the realtime tab: after a login the Sum page of the main screen lists the
 * index rows, the SET row expanded; the rows on screen show the index's value, change, high and low
 * from the price snapshot (service 2) the page subscribes for ".SET", as the stand-in computes it
 * from its seed.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketSummaryTest {

    private StandInServer server;
    private ActivityController<MainActivity> mainScreen;

    @After
    public void tearDown() {
        if (mainScreen != null) {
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
    public void sumPageShowsTheSetIndexStreamedFromTheSeed() throws Exception {
        SumFragment sum = sumPageAfterLogin();
        String set = null;
        for (int i = 0; i < 400 && set == null; i++) {
            // The page subscribes its visible rows 300 ms after it is shown (SettingsFragment kind 0).
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            View first = sum.listView.getChildAt(0);
            if (sum.listView.getFirstVisiblePosition() == 0 && first instanceof DetailView
                    && ((DetailView) first).priceView.getText().length() > 0) {
                DetailView row = (DetailView) first;
                set = row.titleView.getText() + " " + row.priceView.getText() + " " + row.openView.getText()
                        + " " + row.highView.getText() + " " + row.lowView.getText() + " " + row.valueView.getText();
            }
        }
        // The first row is SET, expanded: value, change, percent change, high and low of the ".SET"
        // snapshot. The stand-in moves the previous close 1400.00 by the average change of the five
        // seed members: 1402.89, +2.89 (+0.21%), high 1402.89, low 1400.00.
        assertEquals("SET 1,402.89 +2.89 (+0.21%) 1,402.89 1,400.00", set);
    }

    /** Alice logs in against the stand-in; the main screen opens the realtime tab's Sum page. */
    private SumFragment sumPageAfterLogin() throws Exception {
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

        // The realtime tab's Sum page, as the screen's own navigation opens it.
        int realtime = session.searchHistory.menuConfig.mainTabPosition;
        main.navigateTo(realtime, 0, false);
        ShadowLooper.idleMainLooper();
        RealtimeTabFragment tab = (RealtimeTabFragment) main.getPageFragment(realtime);
        return (SumFragment) tab.adapter.getFragment(0);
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
