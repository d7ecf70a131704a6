package app.portfolio3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.account4.AccountEquityInfo;
import app.account4.HostConfig;
import app.account4.UserLoginInfo;
import app.analytics.AppSettings;
import app.i18n.TranslationTable;
import app.menu2.MainMenu;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.orderview.DealSumEqHelper;
import app.session2.Session;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

/**
 * Deal summary: the portfolio tab's deal summary page (DealSumFragment) shows alice's matched deals
 * from the stand-in gateway, one row per symbol and side with the volumes summed, and the day's
 * net paid/received in the footer.
 */
@RunWith(RobolectricTestRunner.class)
public class DealSummaryTest {

    private StandInServer server;
    private RealtimeDispatcher dispatcher;
    private MainActivity activity;
    private final OrderStatusTest.Shown shown = new OrderStatusTest.Shown();

    @Before
    public void loggedInAsAlice() throws Exception {
        server = StandInServer.start(0);
        dispatcher = (RealtimeDispatcher) ResultHandler.instance.helper;
        dispatcher.clientHolder.firmware = new TranslationTable();
        Session session = Session.getInstance();
        session.connection = new UserLoginInfo(null, "500101", "alice", "alice", "099", "Stand-in Securities", "s1");
        session.streamHandler = new HostConfig("500101", "alice", "099", server.host(), "s1",
                Collections.singletonList(server.host()));
        session.dataCache = new AppSettings();
        if (session.searchHistory == null) {
            session.searchHistory = new MainMenu();
        }
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("SKIP_PROCESS_ACCESS_DATA", true);
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        activity = Robolectric.buildActivity(MainActivity.class, main).create().start().resume().get();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && !t.isDaemon()) {
                t.join(5000);
            }
        }
        ShadowLooper.idleMainLooper();
        dispatcher.clientHolder.pushBus.register(shown);
    }

    private static void equityAccount(String accountNo) {
        AccountEquityInfo account = new AccountEquityInfo();
        account.accountNo = accountNo;
        account.frontType = "SEOS";
        account.accountType = "CASH";
        account.canTrade = true;
        Session.getInstance().futureList.add(account);
        Session.getInstance().futureMap.put(account.accountNo, account);
    }

    @After
    public void stop() {
        dispatcher.clientHolder.pushBus.unregister(shown);
        dispatcher.clientHolder.firmware = null;
        Session.getInstance().reset();
        server.stop();
    }

    @Test
    public void matchedDealsAreSummedPerSymbolAndSide() throws Exception {
        // Buy limits at or over the last prices match at once: ALPHA 100 + 200 at 33.25, and a sell
        // of 50 GAMMA from alice's holding at 119.50. A buy under the last price stays open.
        placeAtTheBroker("ALPHA", "B", 34.00, 100);
        placeAtTheBroker("ALPHA", "B", 34.00, 200);
        placeAtTheBroker("GAMMA", "S", 119.00, 50);
        placeAtTheBroker("GAMMA", "B", 100.00, 10);
        equityAccount("0500101");

        DealSumFragment page = openPage();
        DealSumEqHelper equity = (DealSumEqHelper) page.equityLayout.getTag();

        assertEquals(0, page.flipper.getDisplayedChild());
        assertEquals(2, equity.adapter.getCount());
        System.out.println("Rows: " + row(equity, 0) + " | " + row(equity, 1) + "; net " + equity.netPaidView.getText()
                + "; dates " + page.settlementDates);
        assertEquals("ALPHA B 300 33.25 9,975.00", row(equity, 0));
        assertEquals("GAMMA S 50 119.50 5,975.00", row(equity, 1));
        assertEquals("-4,000.00", equity.netPaidView.getText().toString());
        assertEquals("All", page.equityDateLabel.getText().toString());
        assertTrue(page.settlementDates.toString(), page.settlementDates.get(0).equals("All") && page.settlementDates.size() == 2);
    }

    /** The broker's refusal (an account it does not hold) is shown, and the list stays empty. */
    @Test
    public void aRefusedQueryShowsTheBrokersMessage() throws Exception {
        equityAccount("0500199");
        DealSumFragment page = openPage();
        assertEquals(1, shown.messages.size());
        assertEquals("Account 0500199 not found", shown.messages.get(0).message);
        assertEquals(0, ((DealSumEqHelper) page.equityLayout.getTag()).adapter.getCount());
    }

    /** Opens the deal summary page as the portfolio tab's pager makes it and waits for its reply. */
    private DealSumFragment openPage() throws InterruptedException {
        PortfolioPagerAdapter pager = new PortfolioPagerAdapter(activity.getSupportFragmentManager());
        DealSumFragment page = (DealSumFragment) pager.createFragment(2);
        page.setUserVisibleHint(true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        DealSumEqHelper equity = (DealSumEqHelper) page.equityLayout.getTag();
        for (int i = 0; i < 100 && ((equity.adapter.getCount() == 0 && shown.messages.isEmpty()) || !page.pendingRequests.isEmpty()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        return page;
    }

    private static String row(DealSumEqHelper equity, int index) {
        View v = equity.adapter.getView(index, null, equity.listView);
        return text(v, R.id.symbol) + " " + text(v, R.id.side) + " " + text(v, R.id.volume) + " " + text(v, R.id.price)
                + " " + text(v, R.id.amount);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void placeAtTheBroker(String symbol, String side, double price, long volume) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://" + server.host() + "/api/seos/v3/099/accounts/0500101/orders").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"symbol\":\"" + symbol + "\",\"side\":\"" + side + "\",\"priceType\":\"Limit\",\"price\":" + price
                    + ",\"volume\":" + volume + ",\"pin\":\"111111\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
