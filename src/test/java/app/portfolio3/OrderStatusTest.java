package app.portfolio3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import app.account4.AccountEquityInfo;
import app.account4.HostConfig;
import app.account4.UserLoginInfo;
import app.analytics.AppSettings;
import app.event.ErrorMessage;
import app.i18n.TranslationTable;
import app.menu2.MainMenu;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.pin.CheckPinDialog;
import app.session2.Session;

import com.brabetix.r2d2.message.PriceOrder;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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
 * Order status; modify / cancel: the portfolio tab's order page (PortfolioOrderFragment) lists
 * alice's open equity orders from the stand-in gateway, and cancelling one through the page's own
 * buttons and PIN prompt sends the cancel and shows the list without it.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusTest {

    /** Takes the messages the page publishes for the screen to show. */
    public static final class Shown {
        public final List<ErrorMessage> messages = Collections.synchronizedList(new ArrayList<>());

        public void onEvent(ErrorMessage message) {
            messages.add(message);
        }
    }

    private StandInServer server;
    private RealtimeDispatcher dispatcher;
    private final Shown shown = new Shown();
    private MainActivity activity;

    @Before
    public void loggedInAsAliceWithTwoOpenOrders() throws Exception {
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
        dispatcher.clientHolder.pushBus.register(shown);
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("SKIP_PROCESS_ACCESS_DATA", true);
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        activity = Robolectric.buildActivity(MainActivity.class, main).create().start().resume().get();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && !t.isDaemon()) {
                t.join(5000);
            }
        }
        ShadowLooper.idleMainLooper();
        AccountEquityInfo account = new AccountEquityInfo();
        account.accountNo = "0500101";
        account.frontType = "SEOS";
        account.accountType = "CASH";
        account.canTrade = true;
        session.futureList.add(account);
        session.futureMap.put(account.accountNo, account);
        // Two buy limits under the last prices (ALPHA 33.25, GAMMA 119.50) stay open at the broker.
        placeAtTheBroker("ALPHA", 32.00, 100);
        placeAtTheBroker("GAMMA", 118.50, 200);
    }

    @After
    public void stop() {
        dispatcher.clientHolder.pushBus.unregister(shown);
        dispatcher.clientHolder.firmware = null;
        Session.getInstance().reset();
        server.stop();
    }

    @Test
    public void openOrdersAreListedAndACancelledOneLeavesTheList() throws Exception {
        PortfolioOrderFragment page = openPageAndCancelAlphaWith("111111");
        assertTrue("no result was shown", !shown.messages.isEmpty());
        ErrorMessage result = shown.messages.get(0);
        System.out.println("Shown: " + result.title + " / " + result.message + "; broker: " + ordersAtTheBroker());
        assertEquals("Cancel Order Submitted", result.message);
        String broker = ordersAtTheBroker();
        assertTrue(broker, broker.matches("(?s).*\"symbol\":\"ALPHA\".*?\"status\":\"X\".*"));
        assertTrue(broker, broker.matches("(?s).*\"symbol\":\"GAMMA\".*?\"status\":\"O\".*"));

        // The page reloads from the broker: ALPHA now shows as cancelled with nothing open, GAMMA open.
        waitFor(page, 2);
        List<PriceOrder> after = orders(page);
        assertEquals(2, after.size());
        assertEquals("GAMMA", after.get(0).symbol);
        assertEquals("Open", text(page, 0, R.id.status));
        assertEquals("200", text(page, 0, R.id.volume));
        assertEquals("ALPHA", text(page, 1, R.id.symbol));
        assertEquals("Cancelled", text(page, 1, R.id.status));
        assertEquals("0", text(page, 1, R.id.volume));
        assertEquals("Cancel Order", page.multiCancelText.getText().toString());
    }

    /** Without a PIN nothing is sent: the page asks for one and the broker keeps both orders open. */
    @Test
    public void anEmptyPinSendsNoCancel() throws Exception {
        PortfolioOrderFragment page = openPageAndCancelAlphaWith("");
        assertEquals(1, shown.messages.size());
        assertEquals("Please enter PIN.", shown.messages.get(0).message);
        String broker = ordersAtTheBroker();
        assertTrue(broker, !broker.contains("\"status\":\"X\""));
        assertEquals("Submit to cancel 1 order", page.dealDataText.getText().toString());
    }

    /**
     * Opens the order page as the portfolio tab's pager opens it, checks alice's two open orders
     * are listed, then goes Cancel Order -> tap the ALPHA row -> Submit -> PIN prompt -> OK.
     */
    private PortfolioOrderFragment openPageAndCancelAlphaWith(String pinText) throws Exception {
        PortfolioOrderFragment page = new PortfolioOrderFragment();
        page.setUserVisibleHint(true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitFor(page, 2);

        assertTrue(page.isEquityMode);
        List<PriceOrder> listed = orders(page);
        assertEquals(2, listed.size());
        // Newest first, as the page asks for (sort=time:desc).
        assertEquals("GAMMA", listed.get(0).symbol);
        System.out.println("Row: " + text(page, 1, R.id.symbol) + " " + text(page, 1, R.id.volume) + " @ " + text(page, 1, R.id.price)
                + " " + text(page, 1, R.id.status));
        assertEquals("ALPHA", text(page, 1, R.id.symbol));
        assertEquals("100", text(page, 1, R.id.volume));
        assertEquals("32.00", text(page, 1, R.id.price));
        assertEquals("Open", text(page, 1, R.id.status));

        page.multiCancelText.performClick();
        page.eqListView.performItemClick(null, 1 + page.eqListView.getHeaderViewsCount(), 0);
        assertEquals("Submit to cancel 1 order", page.dealDataText.getText().toString());
        page.dealDataText.performClick();
        activity.getFragmentManager().executePendingTransactions();
        CheckPinDialog pin = (CheckPinDialog) activity.getFragmentManager().findFragmentByTag("CheckPINDialogFragment");
        pin.pinInput.setText(pinText);
        ((android.app.AlertDialog) pin.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 100 && shown.messages.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return page;
    }

    private static String text(PortfolioOrderFragment page, int row, int id) {
        return ((TextView) rowView(page, row).findViewById(id)).getText().toString();
    }

    private static List<PriceOrder> orders(PortfolioOrderFragment page) {
        @SuppressWarnings("unchecked")
        List<PriceOrder> list = (List<PriceOrder>) ((app.orderview.OrderSelectionPanel) page.eqContainer.getTag()).adapter.orders;
        return list;
    }

    private static android.view.View rowView(PortfolioOrderFragment page, int index) {
        app.orderview.OrderSelectionPanel panel = (app.orderview.OrderSelectionPanel) page.eqContainer.getTag();
        return panel.adapter.getView(index, null, panel.listView);
    }

    private static void waitFor(PortfolioOrderFragment page, int rows) throws InterruptedException {
        for (int i = 0; i < 100 && (orders(page).size() != rows || !page.pendingTags.isEmpty()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    private void placeAtTheBroker(String symbol, double price, long volume) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://" + server.host() + "/api/seos/v3/099/accounts/0500101/orders").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"symbol\":\"" + symbol + "\",\"side\":\"B\",\"priceType\":\"Limit\",\"price\":" + price
                    + ",\"volume\":" + volume + ",\"pin\":\"111111\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    private String ordersAtTheBroker() throws Exception {
        try (InputStream in = new URL("https://" + server.host() + "/api/seos/v3/099/accounts/0500101/orders").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
