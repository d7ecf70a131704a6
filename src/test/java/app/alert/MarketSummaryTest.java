package app.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.marketdata2.MarketDataItem;
import app.popup.DetailView;
import app.popup.PairChartView;
import app.popup.SingleSymbolView;
import app.popup.SummaryItemView;
import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.popupactivity.RealtimeBigChartActivity;
import server.StandInServer;

/**
 * The Realtime tab's Sum page after the login: the index rows, SET expanded, show the index's
 * value, change, high and low from the price snapshot the page subscribes, as the stand-in computes
 * it from its seed; a tap on the SET50 row expands it with its own figures; an expanded row's chart
 * opens the index's big chart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MarketSummaryTest {

    private StandInServer server;
    private SumFragment sum;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void tearDown() throws Exception {
        RealtimeTab.close(sum == null ? null : sum.getActivity(), server);
    }

    @Test
    public void sumPageShowsTheSetIndexStreamedFromTheSeed() throws Exception {
        sum = RealtimeTab.open(server, RealtimeTab.SUM);
        // The page subscribes its visible rows 300 ms after it is shown (SettingsFragment kind 0).
        // The stand-in moves the previous close 1400.00 by the average change of the five seed
        // members: 1402.89, +2.89 (+0.21%), high 1402.89, low 1400.00. (Until the row's own quote
        // comes, the market-wide frame may fill it in its other form.)
        String set = "SET 1,402.89 +2.89 (+0.21%) 1,402.89 1,400.00";
        RealtimeTab.await(() -> set.equals(row("SET")));
        assertEquals(set, row("SET"));
    }

    /**
     * The tap expands the row and scrolls it toward the top; the list settles (the expanded rows fit
     * the list, so its position scroller ends) and the row shows SET50's figures: the previous close
     * 900.00 moved by the average change of its members ALPHA, GAMMA and DELTA.
     */
    @Test
    public void tappingSet50ExpandsItWithItsFigures() throws Exception {
        sum = RealtimeTab.open(server, RealtimeTab.SUM);
        assertTrue(RealtimeTab.await(() -> !row("SET").isEmpty()));
        expand("SET50");
        String shown = "SET50 903.91 +3.91 (+0.43%) 903.91 900.00";
        RealtimeTab.await(() -> shown.equals(row("SET50")));
        assertEquals(shown, row("SET50"));
    }

    /**
     * bob taps the expanded SET row's chart, taps 1M and 1Y, closes the big chart, expands SET50 and does the same:
     * 1M draws the seed history's last 3 days, 1Y all 9, with the change from the period's first close and its high,
     * low and volume with today's.
     */
    @Test
    public void chartOfAnExpandedRowOpensTheIndexsBigChart() throws Exception {
        sum = RealtimeTab.open(server, "bob", "bob12345", RealtimeTab.SUM);
        assertTrue(RealtimeTab.await(() -> row("SET").startsWith("SET 1,402.89 +2.89")));
        // The big chart's quote: last, change, high, low and the members' volume (seed).
        assertEquals(".SET 1,402.89 +2.89 1,402.89 1,400.00 33,800,000 | 3 .SET 1,402.89 +13.95 (+1.00%) 1,410.50 1,377.09 132"
                + " | 9 .SET 1,402.89 +185.97 (+15.28%) 1,410.50 1,202.95 314", bigChart("SET"));
        expand("SET50");
        assertTrue(RealtimeTab.await(() -> row("SET50").startsWith("SET50 903.91")));
        assertEquals(".SET50 903.91 +3.91 903.91 900.00 23,300,000 | 3 .SET50 903.91 +9.26 (+1.04%) 906.22 886.99 90,200,000"
                + " | 9 .SET50 903.91 +110.97 (+13.99%) 906.22 783.01 214", bigChart("SET50"));
    }

    /**
     * The expanded index rows' buttons by finger: SET's chart loads (the intraday chart the page asks on service 16:
     * the open and now), its details hides the last-update line and a second tap shows it; mai's search (SET and
     * SET50 have none) opens the symbol picker on every symbol the catalog lists, .SET and .SET50 barred.
     */
    @Test
    public void indexRowsSearchAndDetailsButtons() throws Exception {
        sum = RealtimeTab.open(server, RealtimeTab.SUM);
        assertTrue(RealtimeTab.await(() -> !row("SET").isEmpty() && detail("SET").progressBar.getVisibility() == View.GONE));
        DetailView set = detail("SET");
        // The chart's two points (the open, now), its volume bars' top (the members' volume), the last-update line
        assertEquals("2 33800000 Last update", set.priceChart.data.entries.get(0).pointCount + " " + set.volumeChart.chartModel.maxVolume
                + " " + set.statusView.getText().subSequence(0, 11));
        LoginFlow.reveal(set.arrowImage);
        LoginFlow.tap(set.arrowImage);
        assertEquals(View.INVISIBLE, set.statusView.getVisibility());
        LoginFlow.tap(set.arrowImage);
        assertEquals(View.VISIBLE, set.statusView.getVisibility());
        expand("mai");
        LoginFlow.reveal(detail("mai").logoImage);
        LoginFlow.tap(detail("mai").logoImage);
        Intent picker = shadowOf(sum.getActivity()).getNextStartedActivity();
        assertEquals(".popupactivity.SymbolSelectorActivity [.SET, .SET50]",
                picker.getComponent().getShortClassName() + " " + picker.getStringArrayListExtra("BLACKLIST_KEY"));
        assertTrue(picker.getStringArrayListExtra("SYMBOL_LIST_KEY").containsAll(java.util.List.of("S50Z26", "ALPHAZ26", "DELTAZ26")));
    }

    /**
     * dave (a derivatives account first) swipes down past the TFEX header, taps its OI label (Deal then) and expands
     * ALPHAZ26: its chart loads with its underlying's; details hides the last-update line; search opens the picker
     * on the single stock futures, DELTAZ26 (the row below) barred. An empty agricultural slot expands too.
     */
    @Test
    public void futuresRowSearchAndDetailsButtons() throws Exception {
        sum = RealtimeTab.open(server, "dave", "dave1234", RealtimeTab.SUM);
        assertTrue(RealtimeTab.await(() -> !row("SET").isEmpty()));
        SummaryItemView tfex = (SummaryItemView) show("TFEX");
        LoginFlow.reveal(tfex.valueView);
        LoginFlow.tap(tfex.valueView);
        assertEquals("Deal", ((SummaryItemView) child(SummaryItemView.class, "TFEX")).valueView.getText().toString());
        expand("ALPHAZ26");
        PairChartView[] row = new PairChartView[1];
        assertTrue(RealtimeTab.await(() -> (row[0] = (PairChartView) child(PairChartView.class, "ALPHAZ26")) != null
                && row[0].progressBar.getVisibility() == View.GONE));
        assertEquals("2 2 Last update", row[0].chart.data.entries.get(0).pointCount + " " + row[0].chart.data.entries.get(1).pointCount
                + " " + row[0].updateTimeView.getText().subSequence(0, 11));
        LoginFlow.reveal(row[0].logoImage);
        LoginFlow.tap(row[0].logoImage);
        assertEquals(View.INVISIBLE, row[0].updateTimeView.getVisibility());
        LoginFlow.tap(row[0].detailButton);
        Intent picker = shadowOf(sum.getActivity()).getNextStartedActivity();
        assertEquals("[ALPHAZ26, DELTAZ26] [DELTAZ26]", picker.getStringArrayListExtra("SYMBOL_LIST_KEY") + " "
                + picker.getStringArrayListExtra("BLACKLIST_KEY"));
        // The agricultural futures' first slot (no series in the seed) expands into a single-symbol row; the finger
        // swipes from ALPHAZ26's foot first (the row is taller than the list).
        LoginFlow.bringToMiddle(row[0].volumeView);
        View farm = show("Agricultural Futures");
        LoginFlow.bringToMiddle(farm);
        LoginFlow.tap(sum.listView.getChildAt(sum.listView.indexOfChild(farm) + 1));
        assertEquals("OI", RealtimeTab.texts(child(SingleSymbolView.class, "OI")));
    }

    /** The list's row on screen of that class whose title reads the text, else null. */
    private View child(Class<?> kind, String title) {
        for (int i = 0; i < sum.listView.getChildCount(); i++) {
            View child = sum.listView.getChildAt(i);
            if (kind.isInstance(child) && RealtimeTab.texts(child).contains(title)) {
                return child;
            }
        }
        return null;
    }

    /** A finger on the index's row in the list, swiped up by finger until the row is laid out. */
    private void expand(String index) {
        LoginFlow.tap(show(index));
        // Returns only once nothing re-posts itself any more.
        ShadowLooper.idleMainLooper();
    }

    /** The row of the symbol, the list swiped up by finger until the row is laid out. */
    private View show(String symbol) {
        ListView list = sum.listView;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (symbol.equals(((MarketDataItem) list.getAdapter().getItem(i)).symbol)) {
                for (int swipes = 0; swipes < 10 && i > list.getLastVisiblePosition(); swipes++) {
                    LoginFlow.bringToMiddle(list.getChildAt(list.getChildCount() - 1));
                }
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        throw new AssertionError(symbol + " is not listed");
    }

    /** The expanded row's chart tapped: the big chart's symbol and figures, its 1M and 1Y ranges, then Intraday and close. */
    private String bigChart(String index) throws Exception {
        DetailView row = detail(index);
        MainActivity main = (MainActivity) sum.getActivity();
        ActivityController<MainActivity> mainScreen = RealtimeTab.lifecycle(main);
        LoginFlow.reveal(row.priceChart);
        LoginFlow.tap(row.priceChart);
        Intent next = shadowOf(main).getNextStartedActivity();
        mainScreen.pause().stop();
        ActivityController<RealtimeBigChartActivity> chart = Robolectric.buildActivity(RealtimeBigChartActivity.class, next).setup();
        RealtimeBigChartActivity big = chart.get();
        assertTrue(index, RealtimeTab.await(() -> big.txtVol.length() > 0 && big.intradayChart.hasVisibleData()));
        String shown = big.symbolInput.getText() + " " + big.txtLast.getText() + " " + big.txtChg.getText() + " "
                + big.txtHigh.getText() + " " + big.txtLow.getText() + " " + big.txtVol.getText()
                + " | " + QuoteTest.range(big, big.hist1mButton) + " | " + QuoteTest.range(big, big.hist1yButton);
        LoginFlow.tap(big.intradayButton); // the next big chart opens on the tab last shown
        LoginFlow.tap(big.logoImage);
        assertTrue(big.isFinishing());
        chart.pause().stop().destroy();
        mainScreen.restart().resume();
        return shown;
    }

    private DetailView detail(String index) {
        for (int i = 0; i < sum.listView.getChildCount(); i++) {
            View child = sum.listView.getChildAt(i);
            if (child instanceof DetailView && index.contentEquals(((DetailView) child).titleView.getText())) {
                return (DetailView) child;
            }
        }
        throw new AssertionError(index + " is not expanded");
    }

    /** The expanded row of the index on screen: title, value, change and percent, high, low. */
    private String row(String index) {
        for (int i = 0; i < sum.listView.getChildCount(); i++) {
            View child = sum.listView.getChildAt(i);
            if (child instanceof DetailView && index.contentEquals(((DetailView) child).titleView.getText())) {
                DetailView row = (DetailView) child;
                if (row.priceView.getText().length() == 0) {
                    return "";
                }
                return row.titleView.getText() + " " + row.priceView.getText() + " " + row.openView.getText()
                        + " " + row.highView.getText() + " " + row.lowView.getText() + " " + row.valueView.getText();
            }
        }
        return "";
    }
}
