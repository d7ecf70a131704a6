package alert.criteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowAlertDialog;

import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;

import server.StandInServer;

/**
 * Price and news alerts, by finger: from the More menu's Sense & Notifications page (notifications on) alice opens the alert
 * criteria, adds ALPHA at or above 35 (symbol from the selector) and BETA's news, and saves; the
 * broker keeps both, the settings page is shown again and the criteria page lists them. She then
 * deletes the ALPHA row and saves: the broker keeps BETA's news alone.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertCriteriaTest {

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
    public void criteriaAreKeptByTheBrokerListedAgainAndDeleted() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        AlertCriteriaFragment page = criteria(main);
        assertEquals(0, page.priceCriteriaList.getChildCount());

        tap(page.addPriceButton);
        SmartPricePopup2 alpha = (SmartPricePopup2) page.priceCriteriaList.getChildAt(0);
        tap(alpha.symbolEdit);
        pick(main, "ALPHA");
        LoginFlow.reveal(alpha.valueEdit);
        LoginFlow.type(alpha.valueEdit, "35");
        tap(page.addNewsButton);
        NewsAlertView beta = (NewsAlertView) page.newsCriteriaList.getChildAt(0);
        tap(beta.symbolLabel);
        pick(main, "BETA");
        assertEquals("ALPHA", alpha.symbolText.getText().toString());
        assertEquals("BETA", beta.symbolText.getText().toString());
        assertEquals(page.getString(R.string.noti_alert_criteria_change), page.titleText.getText().toString());

        // Save: the broker keeps both; the page goes back to the settings page it was opened from.
        tap(page.getView().findViewById(R.id.noti_setting_save));
        NotificationSettingsFragment settings = MoreTab.page(main, 4);
        JsonObject kept = alerts();
        JsonArray prices = kept.getAsJsonArray("priceVolConditionList");
        assertEquals(1, prices.size());
        JsonObject price = prices.get(0).getAsJsonObject();
        assertEquals("ALPHA PriceMoreEqual true", price.get("symbol").getAsString() + " " + price.get("condition").getAsString()
                + " " + price.get("enable").getAsBoolean());
        // As typed, or as the price field formats it once the symbol's price steps arrive.
        assertEquals(35.0, Double.parseDouble(price.get("value").getAsString()), 0);
        assertEquals("[{\"enable\":true,\"symbol\":\"BETA\"}]", kept.getAsJsonArray("newsList").toString());

        // Listed again, in summary form.
        tap(settings.priceVolumeCriteriaLayout);
        MoreTab.page(main, 5);
        assertEquals(page.getString(R.string.noti_alert_criteria), page.titleText.getText().toString());
        alpha = (SmartPricePopup2) page.priceCriteriaList.getChildAt(0);
        assertEquals("ALPHA", alpha.symbolText.getText().toString());
        assertEquals("Last price " + page.getString(R.string.noti_price_vol_more), alpha.criteriaText.getText().toString());
        assertEquals("35.00", alpha.valueText.getText().toString());
        assertEquals("BETA", ((NewsAlertView) page.newsCriteriaList.getChildAt(0)).symbolText.getText().toString());

        // Delete ALPHA's row (its edit section, the delete icon, Yes) and save.
        tap(alpha.textSectionImage);
        tap(alpha.deleteImage);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(0, page.priceCriteriaList.getChildCount());
        tap(page.getView().findViewById(R.id.noti_setting_save));
        MoreTab.page(main, 4);
        kept = alerts();
        assertEquals(0, kept.getAsJsonArray("priceVolConditionList").size());
        assertEquals(1, kept.getAsJsonArray("newsList").size());
    }

    /**
     * A price alert's value starts from the picked symbol's last price (the seed's DELTA 52.50, BETA 14.30): DELTA's
     * is saved as filled, BETA's as typed over it; the broker keeps both.
     */
    @Test
    public void priceAlertsStartFromEachSymbolsLastPrice() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        AlertCriteriaFragment page = criteria(main);
        tap(page.addPriceButton);
        SmartPricePopup2 delta = (SmartPricePopup2) page.priceCriteriaList.getChildAt(0);
        tap(delta.symbolEdit);
        pick(main, "DELTA");
        assertTrue("DELTA's last price", LoginFlow.await(() -> "52.50".equals(delta.valueEdit.getText().toString())));
        tap(page.addPriceButton);
        SmartPricePopup2 beta = (SmartPricePopup2) page.priceCriteriaList.getChildAt(1);
        tap(beta.symbolEdit);
        pick(main, "BETA");
        assertTrue("BETA's last price", LoginFlow.await(() -> "14.30".equals(beta.valueEdit.getText().toString())));
        assertEquals("52.50", delta.valueEdit.getText().toString());
        LoginFlow.reveal(beta.valueEdit);
        LoginFlow.type(beta.valueEdit, "15.10");

        tap(page.getView().findViewById(R.id.noti_setting_save));
        MoreTab.page(main, 4);
        JsonArray prices = alerts().getAsJsonArray("priceVolConditionList");
        assertEquals(2, prices.size());
        assertEquals("DELTA PriceMoreEqual 52.5", condition(prices.get(0).getAsJsonObject()));
        assertEquals("BETA PriceMoreEqual 15.1", condition(prices.get(1).getAsJsonObject()));
    }

    @Test
    public void stockSummarySymbolIsKeptByTheBroker() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        NotificationSettingsFragment settings = MoreTab.notificationsOn(main);
        tap(settings.getView().findViewById(R.id.noti_stock_summary_criteria_layout));
        StockSummaryCriteriaFragment page = MoreTab.page(main, 6);
        // The header and the add row.
        RecyclerView list = page.recyclerView;
        assertEquals(2, list.getChildCount());
        tap(list.getChildAt(1));
        tap(list.getChildAt(1).findViewById(R.id.edit_symbol));
        Intent opened = shadowOf(main).getNextStartedActivity();
        SymbolSelectorActivity selector = Robolectric.buildActivity(SymbolSelectorActivity.class, opened).setup().get();
        tap(MoreTab.seek(selector.symbolListView, "GAMMA"));
        shadowOf(main).receiveResult(opened, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        MoreTab.settle();
        assertEquals("GAMMA", ((TextView) list.getChildAt(1).findViewById(R.id.edit_symbol)).getText().toString());
        assertEquals(page.getString(R.string.noti_alert_criteria) + "*", page.titleText.getText().toString());

        tap(page.getView().findViewById(R.id.noti_setting_save));
        MoreTab.page(main, 4);
        assertEquals("[{\"enable\":true,\"symbol\":\"GAMMA\"}]", alerts().getAsJsonArray("stockSummaryAlertList").toString());
        tap(settings.getView().findViewById(R.id.noti_stock_summary_criteria_layout));
        MoreTab.page(main, 6);
        assertEquals(page.getString(R.string.noti_alert_criteria), page.titleText.getText().toString());
        assertEquals("GAMMA", ((TextView) list.getChildAt(1).findViewById(R.id.txt_symbol)).getText().toString());
    }

    /** More > Sense & Notifications, notifications on, the price/volume criteria row: the criteria page. */
    private static AlertCriteriaFragment criteria(MainActivity main) {
        NotificationSettingsFragment settings = MoreTab.notificationsOn(main);
        tap(settings.priceVolumeCriteriaLayout);
        return MoreTab.page(main, 5);
    }

    private static String condition(JsonObject c) {
        return c.get("symbol").getAsString() + " " + c.get("condition").getAsString() + " " + Double.parseDouble(c.get("value").getAsString());
    }

    /** A finger's tap on the view, brought on screen first. */
    private static void tap(android.view.View v) {
        LoginFlow.reveal(v);
        MoreTab.touch(v);
    }

    /** The selector the row opened (the main screen paused under it): the symbol's row tapped, then back. */
    private static void pick(MainActivity main, String symbol) {
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The main screen goes to the background under the selector, as the system does it.
        ActivityReflector screen = reflector(ActivityReflector.class, main);
        screen.performPause();
        SymbolSelectorActivity selector = Robolectric.buildActivity(SymbolSelectorActivity.class, opened).setup().get();
        MoreTab.touch(MoreTab.seek(selector.symbolListView, symbol));
        assertTrue(symbol + " picked", selector.isFinishing());
        screen.performResume(false, "back from the selector");
        MoreTab.settle();
    }

    /** The alert settings the broker gives alice with her after-login settings. */
    private JsonObject alerts() throws Exception {
        try (InputStream in = LoginFlow.post("https://" + server.host() + "/realtime/android/afterLogin2014.jsp", "").getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("fvNotificationMobileSetting");
        }
    }
}
