package app.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.R;
import com.brabetix.streaming.popupactivity.CategoryListActivity;
import server.StandInServer;

/**
 * Bid/offer board of the Realtime tab after alice's login: the row of her list's first symbol
 * shows each figure of the stand-in's snapshot in its own column; the board's category icon opens the
 * category list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RealtimeBidsTest {

    private StandInServer server;
    private BidsFragment bids;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void tearDown() throws Exception {
        RealtimeTab.close(bids == null ? null : bids.getActivity(), server);
    }

    @Test
    public void boardRowShowsEachFigureInItsColumn() throws Exception {
        bids = RealtimeTab.open(server, RealtimeTab.BIDS);
        View[] row = new View[1];
        assertTrue(RealtimeTab.await(() -> (row[0] = bids.bidsList.getChildAt(0)) != null
                && !RealtimeTab.text(row[0], R.id.price).isEmpty()));
        View v = row[0];
        // seed ALPHA: last 33.25 (+0.25 from 33.00), high 33.50, low 32.75; ceiling and floor +-30% of
        // the previous close; second bid 33.00 x 320,000, second offer 33.75 x 280,000.
        assertEquals("33.25", RealtimeTab.text(v, R.id.price));
        assertEquals("+0.25\r\n(+0.76%)", RealtimeTab.text(v, R.id.chg));
        assertEquals("33.50 32.75", RealtimeTab.text(v, R.id.high) + " " + RealtimeTab.text(v, R.id.low));
        assertEquals("42.90 23.10", RealtimeTab.text(v, R.id.ceil) + " " + RealtimeTab.text(v, R.id.floor));
        assertEquals("33.00 320,000 | 33.75 280,000", RealtimeTab.text(v, R.id.b_p_2) + " " + RealtimeTab.text(v, R.id.b_v_2)
                + " | " + RealtimeTab.text(v, R.id.o_p_2) + " " + RealtimeTab.text(v, R.id.o_v_2));
        LoginFlow.tap(bids.getView().findViewById(R.id.bids_icon));
        assertEquals(CategoryListActivity.class.getName(),
                shadowOf(bids.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
