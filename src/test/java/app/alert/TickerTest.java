package app.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brabetix.streaming.LoginFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The Realtime tab's Ticker page after alice's login lists the market's trades the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TickerTest {

    private StandInServer server;
    private RealtimeTickerFragment ticker;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void tearDown() throws Exception {
        RealtimeTab.close(ticker == null ? null : ticker.getActivity(), server);
    }

    @Test
    public void tickerListsTheDaysTradesSideByPriceVolumeAndSymbol() throws Exception {
        ticker = RealtimeTab.open(server, RealtimeTab.TICKER);
        assertTrue(RealtimeTab.await(() -> ticker.equityListView.getChildCount() > 2
                && !RealtimeTab.texts(ticker.equityListView.getChildAt(2)).isEmpty()));
        // seed ticks, in the order they traded: ALPHA sold 2,000 at 33.00 and bought 5,000 at 33.25,
        // BETA bought 10,000 at 14.30.
        assertEquals("S 33.00 2,000 ALPHA", RealtimeTab.texts(ticker.equityListView.getChildAt(0)));
        assertEquals("B 33.25 5,000 ALPHA", RealtimeTab.texts(ticker.equityListView.getChildAt(1)));
        assertEquals("B 14.30 10,000 BETA", RealtimeTab.texts(ticker.equityListView.getChildAt(2)));
        assertEquals(100, ticker.equityAdapter.getCount());
    }

    /**
     * erin trades both markets (system market A): her Ticker page splits its two lists by a handle; a finger drags the
     * handle three rows down: the upper list grows by three rows, the lower one shrinks as much.
     */
    @Test
    public void draggingTheHandleMovesTheSplit() throws Exception {
        ticker = RealtimeTab.open(server, "erin", "erin1234", RealtimeTab.TICKER);
        // The page splits its lists once laid out: the upper list gets a height of whole rows.
        assertTrue(RealtimeTab.await(() -> ticker.equityListView.getLayoutParams().height > 0));
        int equity = ticker.equityListView.getHeight();
        int dividend = ticker.dividendListView.getHeight();
        int rows = 3 * (int) ticker.rowHeight;
        LoginFlow.drag(ticker.dragLineGroup, rows);
        assertTrue("the split did not move", RealtimeTab.await(() -> ticker.equityListView.getHeight() == equity + rows));
        System.out.println("Split: " + equity + "/" + dividend + " -> " + ticker.equityListView.getHeight() + "/" + ticker.dividendListView.getHeight()
                + ", trades listed " + ticker.equityAdapter.getCount() + "/" + ticker.dividendAdapter.getCount());
        assertEquals(dividend - rows, ticker.dividendListView.getHeight());
    }
}
