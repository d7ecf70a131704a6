package root.detection;

import static com.brabetix.streaming.moremenu.MoreServices.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ui.ScreenerDetailFragment;
import app.ui.ScreenerEditFragment;
import app.ui.ScreenerListFragment;
import app.ui.StockScreenerFragment;
import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.google.gson.JsonParser;

import server.StandInServer;

/**
 * My screeners after alice's login: on the screener's My Screener tab a new screener is made from the
 * Most Traded template, named and saved at the stand-in, which then lists its stocks; Edit renames it
 * and Delete (confirmed) removes it from the stand-in and the tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StockScreenerTest {

    private StandInServer server;

    @Before
    public void startStandIn() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    @Test
    public void myScreenerAddedFromATemplateRenamedAndDeleted() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        tapRow(openMore(main), "Stock Screener");
        DialogFragment disclaimer = waitFor(() -> (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("StockScreenerDisclaimerFragment"));
        disclaimer.getDialog().findViewById(R.id.agree_button).performClick();
        StockScreenerFragment screener = (StockScreenerFragment) waitFor(() -> currentPage(main) == 15
                && page(main, 15).getView() != null ? page(main, 15) : null);
        // The quick screeners (the templates a new screener starts from) have loaded.
        waitFor(() -> screener.pagerAdapter.holders.get(0) != null
                && ((app.ui.StockGridFragment) screener.pagerAdapter.holders.get(0).fragment).gridAdapter.getItemCount() == 2 ? screener : null);
        touchTab(screener.tabLayout, "My Screener");
        ScreenerListFragment mine = (ScreenerListFragment) waitFor(() -> screener.pagerAdapter.holders.get(1) != null
                ? screener.pagerAdapter.holders.get(1).fragment : null);
        idle(200);
        assertEquals("0/10", mine.countText.getText().toString());

        // The add item, then the template Most Traded: the form holds its criteria and a default name.
        tapItem(mine.resultsList, mine.adapter.getItemCount() - 1);
        AlertDialog templates = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Most Traded", shadowOf(templates).getItems()[1].toString());
        shadowOf(templates).clickOnItem(1);
        ScreenerEditFragment form = (ScreenerEditFragment) waitFor(() -> currentPage(main) == 17
                && ((ScreenerEditFragment) page(main, 17)).groupCriteria.getChildCount() == 1 ? page(main, 17) : null);
        assertEquals("My Most Traded 1", form.titleEdit.getText().toString());
        assertEquals("≥ 5,000,000 shares", ((TextView) form.groupCriteria.findViewById(R.id.text_criteria_value)).getText().toString());

        // Named and saved: the stand-in holds it and the app shows its stocks (5 million shares or more).
        form.titleEdit.setText("Big Volume");
        form.getView().findViewById(R.id.text_save).performClick();
        ScreenerDetailFragment detail = (ScreenerDetailFragment) waitFor(() -> currentPage(main) == 16
                && "Big Volume".equals(((ScreenerDetailFragment) page(main, 16)).screenerNameText.getText().toString())
                ? page(main, 16) : null);
        assertEquals("[{\"title\":\"Big Volume\",\"number_of_stocks\":3}]", myScreeners());
        waitFor(() -> "3".equals(detail.stockFoundText.getText().toString()) ? detail : null);

        // Edit: renamed.
        detail.textEdit.performClick();
        waitFor(() -> currentPage(main) == 17 && "Big Volume".equals(form.titleEdit.getText().toString()) ? form : null);
        form.titleEdit.setText("Bigger Volume");
        form.getView().findViewById(R.id.text_save).performClick();
        waitFor(() -> currentPage(main) == 16 && "Bigger Volume".equals(detail.screenerNameText.getText().toString()) ? detail : null);
        assertEquals("[{\"title\":\"Bigger Volume\",\"number_of_stocks\":3}]", myScreeners());

        // Edit, Delete, Confirm: gone from the stand-in and from the tab.
        detail.textEdit.performClick();
        waitFor(() -> currentPage(main) == 17 && "Bigger Volume".equals(form.titleEdit.getText().toString()) ? form : null);
        form.deleteButton.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to delete \"Bigger Volume\" ?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> currentPage(main) == 15 ? screener : null);
        assertEquals("[]", myScreeners());
        waitFor(() -> "0/10".equals(mine.countText.getText().toString()) && mine.adapter.getItemCount() == 1 ? mine : null);
    }

    /** alice's own screeners at the stand-in's screener host: title and stock count of each. */
    private String myScreeners() {
        try {
            String base = "https://" + server.host();
            String token = JsonParser.parseString(http(base + "/stockscreener/getToken.jsp", "")).getAsJsonObject().get("token").getAsString();
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(base + "/screeners/myscreener").openConnection();
            c.setRequestProperty("Authorization", "Bearer " + token);
            StringBuilder out = new StringBuilder("[");
            try (java.io.InputStream in = c.getInputStream()) {
                for (com.google.gson.JsonElement e : JsonParser.parseString(new String(in.readAllBytes(),
                        java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("data")) {
                    out.append(out.length() > 1 ? "," : "").append("{\"title\":").append(e.getAsJsonObject().get("title"))
                            .append(",\"number_of_stocks\":").append(e.getAsJsonObject().get("number_of_stocks")).append("}");
                }
            }
            return out.append("]").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
