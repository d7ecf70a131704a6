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
 * My screeners after alice's login, by finger: on the screener's My Screener tab a new screener is made
 * from the Energy Gainers template (its sector criterion and its gain), named and saved at the stand-in,
 * which then finds its two stocks; Edit renames it and Delete (confirmed) removes it from the stand-in and the tab.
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
        touch(disclaimer.getDialog().findViewById(R.id.agree_button));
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

        // The add item, then the template Energy Gainers: the form holds its criteria and a default name.
        tapItem(mine.resultsList, mine.adapter.getItemCount() - 1);
        pickItem(ShadowAlertDialog.getLatestAlertDialog(), "Energy Gainers");
        ScreenerEditFragment form = (ScreenerEditFragment) waitFor(() -> currentPage(main) == 17
                && ((ScreenerEditFragment) page(main, 17)).groupCriteria.getChildCount() == 2 ? page(main, 17) : null);
        assertEquals("My Energy Gainers 1", form.titleEdit.getText().toString());

        // Named and saved: the stand-in holds it and the app shows its stocks (energy stocks above yesterday's close).
        type(form.titleEdit, "Energy Up");
        touch(form.getView().findViewById(R.id.text_save));
        ScreenerDetailFragment detail = (ScreenerDetailFragment) waitFor(() -> currentPage(main) == 16
                && "Energy Up".equals(((ScreenerDetailFragment) page(main, 16)).screenerNameText.getText().toString())
                ? page(main, 16) : null);
        assertEquals("[{\"title\":\"Energy Up\",\"number_of_stocks\":2}]", myScreeners());
        waitFor(() -> "2".equals(detail.stockFoundText.getText().toString()) ? detail : null);

        // Edit: renamed.
        touch(detail.textEdit);
        waitFor(() -> currentPage(main) == 17 && "Energy Up".equals(form.titleEdit.getText().toString())
                && form.titleEdit.isShown() ? form : null);
        type(form.titleEdit, "Energy Gain");
        touch(form.getView().findViewById(R.id.text_save));
        waitFor(() -> currentPage(main) == 16 && "Energy Gain".equals(detail.screenerNameText.getText().toString()) ? detail : null);
        assertEquals("[{\"title\":\"Energy Gain\",\"number_of_stocks\":2}]", myScreeners());

        // Edit, Delete, Confirm: gone from the stand-in and from the tab.
        touch(detail.textEdit);
        waitFor(() -> currentPage(main) == 17 && "Energy Gain".equals(form.titleEdit.getText().toString())
                && form.deleteButton.isShown() ? form : null);
        touch(form.deleteButton);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to delete \"Energy Gain\" ?", shadowOf(confirm).getMessage().toString());
        tapButton(confirm, DialogInterface.BUTTON_POSITIVE);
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
