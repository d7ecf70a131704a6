package alert.criteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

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
 * Price and news alerts: from the More menu's Sense & Notifications page alice opens the alert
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
        MoreTab.open(main, "Sense & Notifications");
        NotificationSettingsFragment settings = MoreTab.page(main, 4);
        settings.priceVolumeCriteriaLayout.performClick();
        AlertCriteriaFragment page = MoreTab.page(main, 5);
        assertEquals(0, page.priceCriteriaList.getChildCount());

        page.addPriceButton.performClick();
        SmartPricePopup2 alpha = (SmartPricePopup2) page.priceCriteriaList.getChildAt(0);
        alpha.symbolEdit.performClick();
        pick(main, "ALPHA");
        alpha.valueEdit.setText("35");
        page.addNewsButton.performClick();
        NewsAlertView beta = (NewsAlertView) page.newsCriteriaList.getChildAt(0);
        beta.symbolLabel.performClick();
        pick(main, "BETA");
        assertEquals("ALPHA", alpha.symbolText.getText().toString());
        assertEquals("BETA", beta.symbolText.getText().toString());
        assertEquals(page.getString(R.string.noti_alert_criteria_change), page.titleText.getText().toString());

        // Save: the broker keeps both; the page goes back to the settings page it was opened from.
        page.getView().findViewById(R.id.noti_setting_save).performClick();
        MoreTab.page(main, 4);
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
        settings.priceVolumeCriteriaLayout.performClick();
        MoreTab.page(main, 5);
        assertEquals(page.getString(R.string.noti_alert_criteria), page.titleText.getText().toString());
        alpha = (SmartPricePopup2) page.priceCriteriaList.getChildAt(0);
        assertEquals("ALPHA", alpha.symbolText.getText().toString());
        assertEquals("Last price " + page.getString(R.string.noti_price_vol_more), alpha.criteriaText.getText().toString());
        assertEquals("35.00", alpha.valueText.getText().toString());
        assertEquals("BETA", ((NewsAlertView) page.newsCriteriaList.getChildAt(0)).symbolText.getText().toString());

        // Delete ALPHA's row (its edit section, the delete icon, Yes) and save.
        alpha.textSectionImage.performClick();
        alpha.deleteImage.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MoreTab.settle();
        assertEquals(0, page.priceCriteriaList.getChildCount());
        page.getView().findViewById(R.id.noti_setting_save).performClick();
        MoreTab.page(main, 4);
        kept = alerts();
        assertEquals(0, kept.getAsJsonArray("priceVolConditionList").size());
        assertEquals(1, kept.getAsJsonArray("newsList").size());
    }

    @Test
    public void stockSummarySymbolIsKeptByTheBroker() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        MoreTab.open(main, "Sense & Notifications");
        NotificationSettingsFragment settings = MoreTab.page(main, 4);
        settings.getView().findViewById(R.id.noti_stock_summary_criteria_layout).performClick();
        StockSummaryCriteriaFragment page = MoreTab.page(main, 6);
        // The header and the add row.
        RecyclerView list = page.recyclerView;
        MoreTab.layOut(list);
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        MoreTab.layOut(list);
        list.getChildAt(1).findViewById(R.id.edit_symbol).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        SymbolSelectorActivity selector = Robolectric.buildActivity(SymbolSelectorActivity.class, opened).setup().get();
        tap(selector.symbolListView, "GAMMA");
        shadowOf(main).receiveResult(opened, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        MoreTab.layOut(list);
        assertEquals("GAMMA", ((TextView) list.getChildAt(1).findViewById(R.id.edit_symbol)).getText().toString());
        assertEquals(page.getString(R.string.noti_alert_criteria) + "*", page.titleText.getText().toString());

        page.getView().findViewById(R.id.noti_setting_save).performClick();
        MoreTab.page(main, 4);
        assertEquals("[{\"enable\":true,\"symbol\":\"GAMMA\"}]", alerts().getAsJsonArray("stockSummaryAlertList").toString());
        settings.getView().findViewById(R.id.noti_stock_summary_criteria_layout).performClick();
        MoreTab.page(main, 6);
        MoreTab.layOut(list);
        assertEquals(page.getString(R.string.noti_alert_criteria), page.titleText.getText().toString());
        assertEquals("GAMMA", ((TextView) list.getChildAt(1).findViewById(R.id.txt_symbol)).getText().toString());
    }

    private static void tap(ListView list, String symbol) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (symbol.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(symbol + " not listed");
    }

    /** The selector the row opened (the main screen paused under it): the symbol's row tapped, then back. */
    private static void pick(MainActivity main, String symbol) {
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The main screen goes to the background under the selector, as the system does it.
        ActivityReflector screen = reflector(ActivityReflector.class, main);
        screen.performPause();
        SymbolSelectorActivity selector = Robolectric.buildActivity(SymbolSelectorActivity.class, opened).setup().get();
        tap(selector.symbolListView, symbol);
        assertTrue(symbol + " picked", selector.isFinishing());
        screen.performResume(false, "back from the selector");
        MoreTab.settle();
    }

    /** The alert settings the broker gives alice with her after-login settings. */
    private JsonObject alerts() throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://" + server.host()
                + "/realtime/android/afterLogin2014.jsp").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(new byte[0]);
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("fvNotificationMobileSetting");
        }
    }
}
