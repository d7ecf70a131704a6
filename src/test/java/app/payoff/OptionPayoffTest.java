package app.payoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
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
import app.deeplink.AuthMode;
import app.message.HttpClientHolder;
import app.message.ResultHandler;
import app.session2.Session;
import app.table.CellValue;
import app.table.SectionItem;
import app.table.SummaryRow;
import com.brabetix.r2d2.message.MarketStatistics;
import com.brabetix.r2d2.message.QuoteLevels;
import com.brabetix.r2d2.message.QuoteRecord;
import com.brabetix.r2d2.message.ResponseMessage;
import com.brabetix.streaming.BeforePostLoginActivity;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.view.TableOptionSummaryView;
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
 * Options info (the More pager's page 27): its first page, the option summary, asks for the
 * underlyings and expiries, pulls the default month's option chain (service 25) and turns it into
 * the call table, the strike column and the put table, one row per strike in ascending order, with
 * the strike nearest to the underlying's price highlighted; a series' quote then fills that
 * series' cells.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionPayoffTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        Session.getInstance().connection = null;
    }

    /** The user's side of the stand-in's 2FA login (password, PDPA, SMS OTP). */
    private static void signInWithTwoFa(StandInServer server, OkHttpClient client, String user, String password)
            throws Exception {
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

    /**
     * Logs alice in against the stand-in, shows the More pager's page 27 on the main screen and
     * waits for its option summary to show the chain that the page itself requested from the stand-in.
     */
    private OptionSummaryFragment showChain() throws Exception {
        server = StandInServer.start(0);
        OkHttpClient client = ((HttpClientHolder) ResultHandler.instance.state).currentClient();
        signInWithTwoFa(server, client, "alice", "alice1234");
        Session session = Session.getInstance();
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
        BeforePostLoginActivity before = Robolectric.buildActivity(BeforePostLoginActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(before).getNextStartedActivity())
                .setup().get();
        ShadowLooper.idleMainLooper();

        // The More pager's page 27, shown: its first page is the option summary.
        OptionInfoFragment info = new OptionInfoFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, info).commitNow();
        info.setUserVisibleHint(true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        OptionSummaryFragment summary = (OptionSummaryFragment) info.adapter.getFragment(0);
        summary.setUserVisibleHint(true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));

        // The page asks the stand-in for the underlyings and expiries, takes the default month of
        // .SET50 and pulls its chain (service 25); the stand-in's chain is spot ~903.9, strikes 875/900/925.
        for (int i = 0; i < 200 && (summary.summaryView.getCenterModel() == null
                || summary.summaryView.getCenterModel().items.isEmpty()); i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
        assertTrue("no option chain was shown", summary.summaryView.getCenterModel() != null);
        return summary;
    }

    @Test
    public void optionChainBecomesCallStrikePutRowsWithTheAtTheMoneyStrikeHighlighted() throws Exception {
        OptionSummaryFragment summary = showChain();
        TableOptionSummaryView table = summary.summaryView;
        List<String> strikes = new ArrayList<>();
        List<Integer> backgrounds = new ArrayList<>();
        for (Object o : table.getCenterModel().items) {
            SectionItem item = (SectionItem) o;
            strikes.add(item.header.text + " " + item.secondSymbol + "/" + item.firstSymbol);
            backgrounds.add(item.background);
        }
        // .SET50 strikes are labelled without decimals.
        assertEquals(List.of("875 S50Z26C875/S50Z26P875", "900 S50Z26C900/S50Z26P900",
                "925 S50Z26C925/S50Z26P925"), strikes);
        assertEquals(List.of(R.drawable.table_option_bg_center, R.drawable.table_option_bg_center_highlight,
                R.drawable.table_option_bg_center), backgrounds);
        List<String> calls = new ArrayList<>();
        for (SummaryRow row : table.getLeftModel().rows) {
            calls.add(row.symbol);
        }
        List<String> puts = new ArrayList<>();
        for (SummaryRow row : table.getRightModel().rows) {
            puts.add(row.symbol);
        }
        assertEquals(List.of("S50Z26C875", "S50Z26C900", "S50Z26C925"), calls);
        assertEquals(List.of("S50Z26P875", "S50Z26P900", "S50Z26P925"), puts);
        assertTrue(summary.lastUpdateText.getText().toString().startsWith("Last Update "));
    }

    /** A quote of one series fills that series' cells on its own side only (Bid, Last, Chg). */
    @Test
    public void seriesQuoteFillsOnlyItsOwnRow() throws Exception {
        OptionSummaryFragment summary = showChain();
        ResponseMessage quote = new ResponseMessage();
        quote.messageType = 2;
        quote.symbol = "S50Z26C900";
        quote.status = 1;
        quote.priceScale = 2;
        quote.quote = new QuoteRecord();
        quote.quote.previousPrice = 2400;
        quote.quote.lastPrice = 2400;
        quote.quote.highPrice = 2600;
        quote.quote.lowPrice = 2350;
        quote.statistics = new MarketStatistics();
        quote.statistics.bidPrice = 2550;   // last
        quote.statistics.askPrice = 150;    // change
        quote.statistics.lastPrice = 625;   // percent change x100
        quote.statistics.volume = 1200;
        quote.levels = new QuoteLevels();
        quote.levels.bidPrice = 2500;
        quote.levels.bidVolume = 30;
        quote.levels.askPrice = 2600;
        quote.levels.askVolume = 20;
        // The first quote of a series is its baseline; cells that compare two snapshots fill on the next.
        ((HttpClientHolder) ResultHandler.instance.state).pullBus.post(quote);
        ((HttpClientHolder) ResultHandler.instance.state).pullBus.post(quote);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));

        SummaryRow call = summary.summaryView.leftModel.rows.get(1);
        assertEquals("S50Z26C900", call.symbol);
        List<String> shown = new ArrayList<>();
        for (CellValue cell : call.cells) {
            shown.add(cell == null || cell.primary == null ? null : cell.primary.text);
        }
        // Default columns: Bid, Offer, Last, Chg, %Chg, Total Vol.
        assertEquals(Arrays.asList("25.00", "26.00", "25.50", "+1.50", "+6.25%", "1,200"), shown);
        for (SummaryRow row : summary.summaryView.rightModel.rows) {
            for (CellValue cell : row.cells) {
                assertTrue(row.symbol, cell == null || cell.primary == null);
            }
        }
    }
}
