package app.portfolio3;

import static app.portfolio3.OrderStatusTest.await;
import static app.portfolio3.OrderStatusTest.placeOrder;
import static app.portfolio3.OrderStatusTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.orderview.DealSumEqHelper;
import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import server.StandInServer;

/**
 * Deal summary from the login: orders placed on the Buy/Sell tab that match at the last prices show on
 * the Portfolio tab's Deal Sum page, one row per symbol and side with the volumes summed, and the
 * day's net paid in the footer; a tap on a deal opens its figures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class DealSummaryTest {

    private StandInServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void matchedDealsAreSummedPerSymbolAndSide() throws Exception {
        server = StandInServer.start(0);
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        // Buy limits over ALPHA's last 33.25 match at 33.25; a sell of 50 of alice's GAMMA under its last
        // 119.50 matches at 119.50; a buy under the last price stays open and makes no deal.
        placeOrder(main, "Buy", "ALPHA", "100", "34.00");
        placeOrder(main, "Buy", "ALPHA", "200", "34.00");
        placeOrder(main, "Sell", "GAMMA", "50", "119.00");
        placeOrder(main, "Buy", "GAMMA", "10", "100.00");

        DealSumFragment page = (DealSumFragment) OrderStatusTest.openPortfolioPage(main, 2);
        DealSumEqHelper equity = (DealSumEqHelper) page.equityLayout.getTag();
        ListView list = equity.listView;
        assertTrue("no deals", await(() -> list.getChildCount() - list.getHeaderViewsCount() >= 2 && page.pendingRequests.isEmpty()));
        assertEquals(0, page.flipper.getDisplayedChild());
        System.out.println("Deals: " + row(list, 0) + " | " + row(list, 1) + "; net " + equity.netPaidView.getText());
        // 300 x 33.25 = 9,975.00 paid, 50 x 119.50 = 5,975.00 received.
        assertEquals("ALPHA B 300 33.25 9,975.00", row(list, 0));
        assertEquals("GAMMA S 50 119.50 5,975.00", row(list, 1));
        assertEquals("-4,000.00", equity.netPaidView.getText().toString());
        assertEquals("All", page.equityDateLabel.getText().toString());

        // A tap on GAMMA's deal (the last row) opens its figures under it; ALPHA's stay closed.
        View gamma = list.getChildAt(list.getHeaderViewsCount() + 1);
        LoginFlow.reveal(gamma);
        LoginFlow.tap(gamma);
        assertTrue("GAMMA's figures not shown", await(() -> detail(list, 1) == View.VISIBLE && detail(list, 0) == View.GONE));
        assertEquals("119.50", text(list.getChildAt(list.getHeaderViewsCount() + 1), R.id.price));
    }

    private static int detail(ListView list, int index) {
        return list.getChildAt(list.getHeaderViewsCount() + index).findViewById(R.id.list_detail).getVisibility();
    }

    private static String row(ListView list, int index) {
        View v = list.getChildAt(list.getHeaderViewsCount() + index);
        return text(v, R.id.symbol) + " " + text(v, R.id.side) + " " + text(v, R.id.volume) + " " + text(v, R.id.price)
                + " " + text(v, R.id.amount);
    }
}
