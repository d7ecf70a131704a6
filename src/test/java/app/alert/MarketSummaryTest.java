package app.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.marketdata2.MarketDataItem;
import app.popup.DetailView;
import server.StandInServer;

/**
 * The Realtime tab's Sum page after alice's login: the index rows, SET expanded, show the index's
 * value, change, high and low from the price snapshot the page subscribes, as the stand-in computes
 * it from its seed; a tap on the SET50 row expands it with its own figures.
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
        ListView list = sum.listView;
        int set50 = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("SET50".equals(((MarketDataItem) list.getAdapter().getItem(i)).symbol)) {
                set50 = i;
            }
        }
        list.performItemClick(list.getChildAt(set50 - list.getFirstVisiblePosition()), set50, set50);
        // Returns only once nothing re-posts itself any more.
        ShadowLooper.idleMainLooper();
        String shown = "SET50 903.91 +3.91 (+0.43%) 903.91 900.00";
        RealtimeTab.await(() -> shown.equals(row("SET50")));
        assertEquals(shown, row("SET50"));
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
