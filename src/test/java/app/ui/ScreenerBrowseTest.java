package app.ui;

import static com.brabetix.streaming.moremenu.MoreServices.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.pagemenu.PageMenuFragment;
import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import server.StandInServer;

/**
 * The stock screener browse job after alice's login: the More menu's Stock Screener row asks once for
 * the screener disclaimer; Agree opens the screener, whose Quick Screener tab lists the broker's
 * screeners with the number of stocks each finds; tapping one shows its stocks in its sort order, and
 * Follow makes the stand-in count alice as a follower; Most Traded lists its stocks by volume, grouped figures.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenerBrowseTest {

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
    public void quickScreenerOpensWithItsStocksAndCanBeFollowed() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        PageMenuFragment menu = openMore(main);
        tapRow(menu, "Stock Screener");
        DialogFragment disclaimer = waitFor(() -> (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("StockScreenerDisclaimerFragment"));
        assertNotNull(withText(disclaimer.getDialog().getWindow().getDecorView(),
                main.getString(R.string.stock_screener_disclaimer)));
        touch(disclaimer.getDialog().findViewById(R.id.agree_button));
        StockScreenerFragment screener = (StockScreenerFragment) waitFor(() -> currentPage(main) == 15
                && page(main, 15).getView() != null ? page(main, 15) : null);

        // seed: Energy Gainers (energy stocks above yesterday's close: ALPHA, DELTA), Most Traded
        // (5 million shares or more: ALPHA, BETA, DELTA).
        StockGridFragment grid = (StockGridFragment) waitFor(() -> screener.pagerAdapter.holders.get(0) != null
                && ((StockGridFragment) screener.pagerAdapter.holders.get(0).fragment).gridAdapter.getItemCount() == 2
                ? screener.pagerAdapter.holders.get(0).fragment : null);
        idle(200);
        assertEquals(List.of("Energy Gainers|2 stocks found", "Most Traded|3 stocks found"), cards(grid.recyclerView));

        // A tap on Energy Gainers: its stocks, best change first.
        tapItem(grid.recyclerView, 0);
        ScreenerDetailFragment detail = (ScreenerDetailFragment) waitFor(() -> currentPage(main) == 16
                && ((ScreenerDetailFragment) page(main, 16)).tableAdapter != null
                && !((ScreenerDetailFragment) page(main, 16)).tableAdapter.rows.isEmpty() ? page(main, 16) : null);
        idle(200);
        assertEquals("Energy Gainers", detail.screenerNameText.getText().toString());
        assertEquals("2", detail.stockFoundText.getText().toString());
        assertEquals(List.of("DELTA", "ALPHA"), symbols(detail.screenerTable));

        // The last-update icon: a tap shows when the list was last updated, a second tap hides it again.
        touch(detail.lastUpdateIcon);
        assertTrue(detail.lastUpdateText.isShown() && detail.lastUpdateText.getText().toString().startsWith("Last update: "));
        System.out.println("Shown by the last-update icon: " + detail.lastUpdateText.getText());
        touch(detail.lastUpdateIcon);
        assertTrue(!detail.lastUpdateText.isShown());

        // Follow: notifications are off, so the app asks to turn them on first; Agree, and the stand-in
        // counts alice as a follower of screener 101.
        assertTrue(screener101().contains("\"followed\":false"));
        touch(detail.followButton);
        DialogFragment notifications = waitFor(() -> (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("NotiDisclaimerDialogFragment"));
        touch(notifications.getDialog().findViewById(R.id.agree_button));
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("FollowingSuccessDialogFragment"));
        waitFor(() -> screener101().contains("\"followed\":true") ? detail : null);
        System.out.println("Follow button: " + detail.followButton.getText());

        // Back to the screeners, Most Traded: its stocks by volume, most first, the figures grouped.
        touch(detail.getView().findViewById(R.id.button_back));
        waitFor(() -> currentPage(main) == 15 ? screener : null);
        tapItem(grid.recyclerView, 1);
        waitFor(() -> currentPage(main) == 16 && "Most Traded".equals(detail.screenerNameText.getText().toString())
                && detail.tableAdapter.rows.size() == 3 ? detail : null);
        idle(200);
        assertEquals(List.of("ALPHA", "BETA", "DELTA"), symbols(detail.screenerTable));
        assertNotNull(withText(detail.screenerTable, "12,500,000 shares"));
        assertNotNull(withText(detail.screenerTable, "6,700,000 shares"));
    }

    /** Screener 101 as the stand-in's screener host has it for alice (with a screener token of hers). */
    private String screener101() {
        try {
            String base = "https://" + server.host();
            String token = com.google.gson.JsonParser.parseString(http(base + "/stockscreener/getToken.jsp", ""))
                    .getAsJsonObject().get("token").getAsString();
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(base + "/screeners/101").openConnection();
            c.setRequestProperty("Authorization", "Bearer " + token);
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Name and stock count of each card of the grid, as shown. */
    private static List<String> cards(RecyclerView grid) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View card = grid.getChildAt(i);
            shown.add(((TextView) card.findViewById(R.id.screener_name)).getText() + "|"
                    + ((TextView) card.findViewById(R.id.number_stock_found)).getText());
        }
        return shown;
    }

    /** The symbols of the result table's rows, top to bottom. */
    private static List<String> symbols(ViewGroup table) {
        List<View> cells = new ArrayList<>();
        collect(table, cells);
        cells.sort((a, b) -> Integer.compare(top(a, table), top(b, table)));
        List<String> shown = new ArrayList<>();
        for (View cell : cells) {
            String text = ((TextView) cell).getText().toString();
            if (!text.equals("Symbol")) {
                shown.add(text);
            }
        }
        return shown;
    }

    private static void collect(View view, List<View> out) {
        if (view.getId() == R.id.row_symbol) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static int top(View view, View ancestor) {
        int y = 0;
        for (View v = view; v != ancestor; v = (View) v.getParent()) {
            y += v.getTop();
        }
        return y;
    }
}
