package app.clickorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import app.account4.AccountEquityInfo;
import app.account4.HostConfig;
import app.account4.UserLoginInfo;
import app.event.ErrorMessage;
import app.i18n.TranslationTable;
import app.menu2.MainMenu;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.orderview.OrderSelectionPanel;
import app.session2.Session;

import com.brabetix.r2d2.message.PriceOrder;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.util.ClickOrderListHelper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * Cancelling an open order from the click-to-trade ladder: dropping a price row's order on the
 * cancel zone opens ClickOrderDialog with the orders at that price and side (ClickOrderListHelper
 * .showMatchingOrders, as BuySellFragment2's drag listeners call it); ticking the order and pressing
 * submit sends the cancel to the broker (here the stand-in), and the result is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ClickOrderLadderTest {

    /** Takes the messages the cancel code publishes for the screen to show. */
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
    public void loggedInAsAlice() throws Exception {
        server = StandInServer.start(0);
        dispatcher = (RealtimeDispatcher) ResultHandler.instance.helper;
        dispatcher.clientHolder.firmware = new TranslationTable();
        Session session = Session.getInstance();
        session.connection = new UserLoginInfo(null, "500101", "alice", "alice", "099", "Stand-in Securities", "s1");
        session.streamHandler = new HostConfig("500101", "alice", "099", server.host(), "s1",
                Collections.singletonList(server.host()));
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
    }

    @After
    public void stop() {
        dispatcher.clientHolder.pushBus.unregister(shown);
        dispatcher.clientHolder.firmware = null;
        Session.getInstance().reset();
        server.stop();
    }

    private String gateway(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://" + server.host() + "/api/seos/v3/099/accounts/0500101" + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Places alice's buy of 100 ALPHA at the broker and returns its order number. */
    private String placeAtBroker(String price) throws Exception {
        String placed = gateway("POST", "/orders", "{\"symbol\":\"ALPHA\",\"side\":\"B\",\"priceType\":\"Limit\","
                + "\"price\":" + price + ",\"volume\":100,\"validityType\":\"Day\",\"pin\":\"111111\"}");
        Matcher m = Pattern.compile("\"orderNo\":\"([^\"]+)\"").matcher(placed);
        assertTrue(placed, m.find());
        return m.group(1);
    }

    /**
     * The ladder's helper as BuySellFragment2 builds it, holding ALPHA's equity quote and the open
     * buy order as the order-status load leaves it; the order on that price row is dropped on the
     * cancel zone, ticked in the dialog that opens, and submitted. Returns the dialog.
     */
    private ClickOrderDialog cancelFromLadder(String orderNo, String price) throws Exception {
        ClickOrderListHelper ladder = new ClickOrderListHelper(activity);
        ladder.pendingQuote.sessionId = "ALPHA";
        ladder.pendingQuote.quoteStatus = 0;
        ladder.quoteChanged = true;
        ladder.applyPendingQuote();
        PriceOrder open = new PriceOrder();
        open.reference = orderNo;
        open.exchange = "";
        open.symbol = "ALPHA";
        open.side = "B";
        open.validity = "";
        open.orderType = "";
        open.price = Double.parseDouble(price);
        open.openVolume = 100;
        open.isAmend = true;
        ladder.updatePendingOrder(-1, open);

        EditText pinInput = new EditText(activity);
        pinInput.setText("111111");
        ladder.showMatchingOrders(price, "Buy", pinInput);
        ShadowLooper.idleMainLooper();
        ClickOrderDialog dialog = (ClickOrderDialog) activity.getFragmentManager().findFragmentByTag(ladder.dialogTag);
        assertNotNull("the cancel dialog was not shown", dialog);
        OrderSelectionPanel panel = (OrderSelectionPanel) dialog.eqList.getTag();
        assertEquals(1, panel.adapter.getCount());

        panel.listView.performItemClick(null, 0, 0);
        assertEquals("Submit to cancel 1 order", dialog.submitButton.getText().toString());
        dialog.submitButton.performClick();
        for (int i = 0; i < 100 && shown.messages.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("no result was shown", !shown.messages.isEmpty());
        return dialog;
    }

    @Test
    public void orderDroppedFromTheLadderIsCancelledAtTheBroker() throws Exception {
        // Below the last price (33.25), so it stays open at the broker.
        String orderNo = placeAtBroker("33.00");
        ClickOrderDialog dialog = cancelFromLadder(orderNo, "33.00");
        ErrorMessage result = shown.messages.get(0);
        String orders = gateway("GET", "/orders", null);
        System.out.println("Shown: " + result.title + " / " + result.message + "; broker: " + orders);
        assertEquals("Cancel Order Submitted", result.message);
        assertTrue(orders, orders.contains("\"orderNo\":\"" + orderNo + "\"") && orders.contains("\"status\":\"X\""));
        assertEquals("Please Select Order(s)", dialog.submitButton.getText().toString());
    }

    @Test
    public void orderMatchedMeanwhileShowsTheBrokersRefusal() throws Exception {
        // At the last price it matches at once, while the ladder still lists it as open.
        String orderNo = placeAtBroker("33.25");
        ClickOrderDialog dialog = cancelFromLadder(orderNo, "33.25");
        ErrorMessage result = shown.messages.get(0);
        System.out.println("Shown: " + result.title + " / " + result.message);
        assertEquals("Order " + orderNo + " cannot be cancelled", result.message);
        assertEquals(1, shown.messages.size());
        assertEquals("Submit to cancel 1 order", dialog.submitButton.getText().toString());
    }
}
