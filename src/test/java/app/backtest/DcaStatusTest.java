package app.backtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account4.AccountEquityInfo;
import app.account4.HostConfig;
import app.account4.UserLoginInfo;
import app.analytics.AppSettings;
import app.dca.status.DcaStatusAdapter;
import app.i18n.TranslationTable;
import app.menu2.MainMenu;
import app.message.HttpClientHolder;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session2.Session;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.view.text.CustomEditText;
import com.brabetix.streaming.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

/**
 * DCA status / cancel: the DCA screen's Order Status page lists alice's plans from the stand-in
 * gateway; Cancel Order, a tap on one plan, Submit and the PIN send the cancel for that plan only,
 * and the page shows the list again with it cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class DcaStatusTest {

    private StandInServer server;
    private RealtimeDispatcher dispatcher;
    private MainActivity activity;

    @Before
    public void loggedInAsAliceWithTwoPlans() throws Exception {
        server = StandInServer.start(0);
        signInWithTwoFa(((HttpClientHolder) ResultHandler.instance.state).currentClient(), "alice", "alice1234");
        dispatcher = (RealtimeDispatcher) ResultHandler.instance.helper;
        dispatcher.clientHolder.firmware = new TranslationTable();
        Session session = Session.getInstance();
        session.connection = new UserLoginInfo(null, "500101", "alice", "alice", "099", "Stand-in Securities", "s1");
        session.streamHandler = new HostConfig("500101", "alice", "099", server.host(), "s1",
                Collections.singletonList(server.host()));
        session.dataCache = new AppSettings();
        if (session.searchHistory == null) {
            session.searchHistory = new MainMenu();
        }
        // The symbol list the login leaves on the session (the back-test page offers it).
        session.catalog.allSymbols = new java.util.ArrayList<>(java.util.Arrays.asList("ALPHA", "GAMMA"));
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("SKIP_PROCESS_ACCESS_DATA", true);
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, main).create().start().resume();
        activity = controller.get();
        // Only the DCA screen added below is laid out: the main screen's own pages stay hidden.
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            content.getChildAt(i).setVisibility(android.view.View.GONE);
        }
        controller.visible();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && !t.isDaemon()) {
                t.join(5000);
            }
        }
        ShadowLooper.idleMainLooper();
        AccountEquityInfo account = new AccountEquityInfo();
        account.accountNo = "0500101";
        account.frontType = "SEOS";
        account.otherType = "CASH";
        account.accountType = "CASH";
        account.canTrade = true;
        session.futureList.add(account);
        session.futureMap.put(account.accountNo, account);
        placePlanAtTheBroker("ALPHA", 5000);
        placePlanAtTheBroker("GAMMA", 2000);
    }

    @After
    public void stop() {
        dispatcher.clientHolder.firmware = null;
        Session.getInstance().reset();
        server.stop();
    }

    @Test
    public void plansAreListedAndACancelledOneShowsCancelled() throws Exception {
        DcaOrderStatusFragment page = openListAndCancelGammaWith("111111");
        waitFor(() -> page.statusAdapter.items.size() == 2 && !page.statusAdapter.items.get(1).isCanCancel());
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        String plans = plansAtTheBroker();
        System.out.println("Shown: " + shadowOf(done).getMessage() + "; broker: " + plans);
        assertEquals("GAMMA : Submitted", shadowOf(done).getMessage().toString());
        assertTrue(plans, plans.matches("(?s).*\"symbol\":\"ALPHA\".*?\"showStatus\":\"Activated\".*"));
        assertTrue(plans, plans.matches("(?s).*\"symbol\":\"GAMMA\".*?\"showStatus\":\"Cancelled\".*"));
        // The list is back in list mode and reloaded: GAMMA cancelled, ALPHA still active.
        assertEquals("Cancelled", rowText(page, 1, R.id.text_view_dca_order_status_item));
        assertEquals("Activated", rowText(page, 0, R.id.text_view_dca_order_status_item));
        assertEquals(activity.getString(R.string.cancel_order), page.actionButton.getText().toString());
    }

    /** Without a PIN nothing is sent: the page asks for one and both plans stay active at the broker. */
    @Test
    public void anEmptyPinSendsNoCancel() throws Exception {
        DcaOrderStatusFragment page = openListAndCancelGammaWith(" ");
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Enter your PIN.", shadowOf(asked).getMessage().toString());
        String plans = plansAtTheBroker();
        assertTrue(plans, !plans.contains("Cancelled"));
        assertTrue(page.statusAdapter.items.get(1).isCanCancel());
    }

    private DcaOrderStatusFragment openListAndCancelGammaWith(String pinText) throws Exception {
        DcaOrderFragment screen = new DcaOrderFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        // Shown as the visible page: the screen asks for the limits, the access text and the plans.
        screen.indicatorColors();
        waitFor(() -> screen.viewPager2.getVisibility() == android.view.View.VISIBLE);
        // The screen's pages are laid out (the activity is not attached to a window here).
        layOut(screen.requireView());
        waitFor(() -> screen.pagerAdapter.orderFragment != null
                && screen.pagerAdapter.orderFragment.statusAdapter.items.size() == 2);
        DcaOrderStatusFragment page = screen.pagerAdapter.orderFragment;
        assertNotNull(page);
        assertEquals("ALPHA", rowText(page, 0, R.id.text_view_dca_order_symbol_item));
        assertEquals("5,000", rowText(page, 0, R.id.text_view_dca_order_amount_item));
        assertEquals("Activated", rowText(page, 0, R.id.text_view_dca_order_status_item));
        assertEquals("GAMMA", rowText(page, 1, R.id.text_view_dca_order_symbol_item));

        // Cancel Order -> tap GAMMA -> Submit -> PIN -> OK.
        page.actionButton.performClick();
        row(page, 1).performClick();
        assertEquals(activity.getString(R.string.submit_to_cancel_d_order, 1), page.submitButton.getText().toString());
        page.submitButton.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog pin = ShadowAlertDialog.getLatestAlertDialog();
        ((CustomEditText) pin.findViewById(R.id.pin_dca_cancel)).setText(pinText);
        pin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return page;
    }

    private static void layOut(android.view.View view) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static android.view.View row(DcaOrderStatusFragment page, int index) {
        RecyclerView list = page.statusList;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    private static String rowText(DcaOrderStatusFragment page, int index, int id) {
        return ((TextView) row(page, index).findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    private void placePlanAtTheBroker(String symbol, long amount) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://" + server.host() + "/api/dca/v3/099/accounts/0500101/policies").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"session\":\"ATO\",\"symbolList\":[{\"symbol\":\"" + symbol + "\",\"amount\":" + amount
                    + "}],\"accountType\":\"CASH\",\"recursion\":\"MONTHLY\",\"dateOfMonth\":5,\"duration\":12,\"nvdr\":false,"
                    + "\"pin\":\"111111\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    private String plansAtTheBroker() throws Exception {
        try (InputStream in = new URL("https://" + server.host() + "/api/dca/v3/099/accounts/0500101/policies").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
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
