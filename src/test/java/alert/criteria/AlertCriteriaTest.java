package alert.criteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.Collections;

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
import app.analytics.PriceVolCondition;
import app.core.AppContext;
import app.deeplink.AuthMode;
import app.message.HttpClientHolder;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session2.Session;
import app.tabs.BaseTabFragment;
import com.brabetix.streaming.BeforePostLoginActivity;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.login.exception.LoginException;
import com.brabetix.streaming.login.service.DeviceLoginService;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import events.ChartConfig;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.StandInServer;

/**
 * The price-alert job: on the alert criteria page (the More pager's page 5) alice adds a price row,
 * picks ALPHA in the symbol selector, types 35.50 and saves. The criteria go to the broker's
 * setting-edit URL; on its reply the page shows the saved row in summary form with the title back to
 * unchanged, the session's alert settings hold it, and the stand-in serves it with alice's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertCriteriaTest {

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
        Session.getInstance().profile = null;
    }

    @Test
    public void savedPriceAlertIsShownAndKeptByTheBroker() throws Exception {
        OkHttpClient client = signIn();
        AlertCriteriaFragment page = openCriteriaPage();
        assertEquals(0, page.priceCriteriaList.getChildCount());
        assertEquals(page.getString(R.string.noti_alert_criteria), page.titleText.getText().toString());

        addAlphaRow(page, "35.50");
        assertEquals(page.getString(R.string.noti_alert_criteria_change), page.titleText.getText().toString());

        save(page);
        for (int i = 0; i < 200 && Session.getInstance().dataCache.getAlertSettings().getPriceVolConditions().isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        settle();

        assertEquals(1, Session.getInstance().dataCache.getAlertSettings().getPriceVolConditions().size());
        PriceVolCondition saved = Session.getInstance().dataCache.getAlertSettings().getPriceVolConditions().get(0);
        assertEquals("ALPHA PriceMoreEqual 35.50", saved.getSymbol() + " " + saved.getCondition() + " " + saved.getValue());
        // The page: the saved row rebuilt in summary form, title unchanged.
        assertEquals(page.getString(R.string.noti_alert_criteria), page.titleText.getText().toString());
        SmartPricePopup2 shown = (SmartPricePopup2) page.priceCriteriaList.getChildAt(0);
        assertEquals(1, page.priceCriteriaList.getChildCount());
        assertEquals(View.VISIBLE, shown.showLayout.getVisibility());
        assertEquals("ALPHA", shown.symbolText.getText().toString());
        assertEquals("Last price " + page.getString(R.string.noti_price_vol_more), shown.criteriaText.getText().toString());
        assertEquals("35.50", shown.valueText.getText().toString());

        // The broker keeps it: alice's settings now carry the criterion.
        JsonArray kept = afterLoginSettings(client).getAsJsonObject("fvNotificationMobileSetting")
                .getAsJsonArray("priceVolConditionList");
        assertEquals(1, kept.size());
        JsonObject item = kept.get(0).getAsJsonObject();
        assertEquals("ALPHA", item.get("symbol").getAsString());
        assertEquals("PriceMoreEqual", item.get("condition").getAsString());
        assertEquals("35.50", item.get("value").getAsString());
        assertTrue(item.get("enable").getAsBoolean());
    }

    /**
     * Without an answer from the broker the dialog closes and the edits stay unsaved: the title
     * still marks the change and the session's alert settings hold nothing.
     */
    @Test
    public void failedSaveKeepsTheEditsUnsaved() throws Exception {
        signIn();
        AlertCriteriaFragment page = openCriteriaPage();
        addAlphaRow(page, "35.50");
        server.stop();
        server = null;
        save(page);
        android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        for (int i = 0; i < 200 && progress.isShowing(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("progress closed", !progress.isShowing());
        assertEquals(page.getString(R.string.noti_alert_criteria_change), page.titleText.getText().toString());
        assertEquals(1, page.priceCriteriaList.getChildCount());
        assertTrue(Session.getInstance().dataCache.getAlertSettings().getPriceVolConditions().isEmpty());
    }

    /** Adds a price row, picks ALPHA in the selector the row opens and types the value. */
    private void addAlphaRow(AlertCriteriaFragment page, String value) throws Exception {
        page.addPriceButton.performClick();
        SmartPricePopup2 row = (SmartPricePopup2) page.priceCriteriaList.getChildAt(0);
        // The symbol comes from the selector the row opens; the page takes it when shown again.
        row.symbolEdit.performClick();
        Intent selector = shadowOf(mainScreen.get()).getNextStartedActivity();
        SymbolSelectorActivity pick = Robolectric.buildActivity(SymbolSelectorActivity.class, selector).setup().get();
        ListAdapter symbols = pick.symbolListView.getAdapter();
        int alpha = -1;
        for (int i = 0; i < symbols.getCount() && alpha < 0; i++) {
            alpha = "ALPHA".equals(symbols.getItem(i)) ? i : -1;
        }
        assertTrue("ALPHA offered", alpha >= 0);
        pick.symbolListView.performItemClick(null, alpha, alpha);
        mainScreen.pause().resume();
        settle();
        row.valueEdit.setText(value);
    }

    private static void save(AlertCriteriaFragment page) {
        // The page to come back to, as the notification settings page that opens this one leaves it.
        int more = Session.getInstance().searchHistory.menuConfig.iconResourceId;
        AppContext.getInstance().post(new ChartConfig(more, 5));
        page.getView().findViewById(R.id.noti_setting_save).performClick();
    }

    /** The criteria page as the page menu opens it (More tab, pager page 5), with its rows built. */
    private AlertCriteriaFragment openCriteriaPage() throws Exception {
        MainActivity main = mainScreen.get();
        int more = Session.getInstance().searchHistory.menuConfig.iconResourceId;
        main.navigateTo(more, 5, false);
        AlertCriteriaFragment page = null;
        for (int i = 0; i < 100 && (page == null || page.editMode != 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Fragment shown = ((BaseTabFragment) main.getPageFragment(more)).adapter.getFragment(5);
            page = shown instanceof AlertCriteriaFragment ? (AlertCriteriaFragment) shown : null;
        }
        assertNotNull("criteria page not shown", page);
        return page;
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private JsonObject afterLoginSettings(OkHttpClient client) throws Exception {
        Request request = new Request.Builder().url("https://" + server.host() + "/realtime/android/afterLogin2014.jsp")
                .post(new FormBody.Builder().build()).build();
        try (Response response = client.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** alice signs in at the stand-in (2FA), the login's last step loads her settings, then the main screen. */
    private OkHttpClient signIn() throws Exception {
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
        mainScreen = Robolectric.buildActivity(MainActivity.class, shadowOf(before).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        return client;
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
