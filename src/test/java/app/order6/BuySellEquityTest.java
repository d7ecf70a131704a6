package app.order6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.account4.AccountEquityInfo;
import app.account4.HostConfig;
import app.account4.UserLoginInfo;
import app.event.ErrorMessage;
import app.event.FakeOrderPush;
import app.i18n.TranslationTable;
import app.message.RealtimeDispatcher;
import app.menu2.MainMenu;
import app.message.ResultHandler;
import app.order.types.QuickPriceType;
import app.order.types.ValidityType;
import app.session2.Session;
import app.trading.dto.OrderRequestHolder;

import com.brabetix.streaming.MainActivity;

import java.io.InputStream;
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
 * The buy/sell equity job: the order the equity form builds goes through OrderDialogHelper and
 * ApiRequestFactory.buildPlaceOrderRequest to the broker's gateway (here the stand-in), and the
 * program's reply handling tells the user the result.
 */
@RunWith(RobolectricTestRunner.class)
public class BuySellEquityTest {

    /** Takes the events the order code publishes for the screen to show. */
    public static final class Shown {
        public final List<ErrorMessage> messages = Collections.synchronizedList(new ArrayList<>());

        public final List<String> orderNos = Collections.synchronizedList(new ArrayList<>());

        public void onEvent(ErrorMessage message) {
            messages.add(message);
        }

        public void onEvent(FakeOrderPush push) {
            orderNos.add(push.orderNo);
        }
    }

    private StandInServer server;
    private RealtimeDispatcher dispatcher;
    private final Shown shown = new Shown();
    /** The screen the equity form sits on, which the order code goes back to. */
    private MainActivity activity;

    @Before
    public void loggedInAsAlice() throws Exception {
        server = StandInServer.start(0);
        dispatcher = (RealtimeDispatcher) ResultHandler.instance.helper;
        // What the login leaves behind: the session's translation table, the user's broker, the
        // gateway host and alice's equity account as the broker describes it.
        dispatcher.clientHolder.firmware = new TranslationTable();
        Session session = Session.getInstance();
        session.connection = new UserLoginInfo(null, "500101", "alice", "alice", "099", "Stand-in Securities", "s1");
        session.streamHandler = new HostConfig("500101", "alice", "099", server.host(), "s1",
                Collections.singletonList(server.host()));
        if (session.searchHistory == null) {
            session.searchHistory = new MainMenu();
        }
        // One helper per application, as in the app (this test's application is new).
        OrderDialogHelper.instance = null;
        dispatcher.clientHolder.pushBus.register(shown);
        // Opened as BeforePostLoginActivity opens it after the login.
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("SKIP_PROCESS_ACCESS_DATA", true);
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        activity = Robolectric.buildActivity(MainActivity.class, main).create().get();
        // The main screen reloads the accounts on a thread of its own (AccountLoadTask); alice's
        // equity account is the one the session holds once that is done.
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

    /** Sends the form's order and waits for the program's reply handling to publish its result. */
    private ErrorMessage place(String pin) throws InterruptedException {
        // As BuySellEquityFragment.submitOrder builds it: buy, volume without commas, price to two places.
        OrderRequestHolder order = new OrderRequestHolder();
        order.input = new OrderRequestHolder.OrderFormInput("B", "ALPHA", "100",
                "" + androidx.emoji2.text.o_2.o(2, "33.25"), pin, QuickPriceType.LIMIT, false,
                ValidityType.DAY_EQ, "", "", "", null);
        OrderDialogHelper.getInstance().placeEquityOrder(order, "", activity, null);
        for (int i = 0; i < 100 && shown.messages.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("no result was shown", !shown.messages.isEmpty());
        return shown.messages.get(0);
    }

    private String ordersAtTheBroker() throws Exception {
        try (InputStream in = new URL("https://" + server.host() + "/api/seos/v3/099/accounts/0500101/orders").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void buyOrderIsPlacedAndSubmittedIsShown() throws Exception {
        ErrorMessage result = place("111111");
        System.out.println("Shown: " + result.title + " / " + result.message + "; broker: " + ordersAtTheBroker());
        assertEquals("Alert", result.title);
        assertEquals("Place Order Submitted!", result.message);
        String orders = ordersAtTheBroker();
        assertTrue(orders, orders.contains("\"symbol\":\"ALPHA\"") && orders.contains("33.25"));
        assertEquals(1, shown.messages.size());
        // The main screen goes to the tab the broker's menu names for orders, and the order number
        // of the reply is handed on as the order's first push.
        assertEquals(Session.getInstance().searchHistory.menuConfig.menuNameId, activity.currentTab);
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, shown.orderNos.size());
        assertTrue(orders, orders.contains("\"orderNo\":\"" + shown.orderNos.get(0) + "\""));
    }

    @Test
    public void wrongPinShowsTheBrokersErrorAndPlacesNothing() throws Exception {
        ErrorMessage result = place("999999");
        System.out.println("Shown: " + result.title + " / " + result.message);
        assertEquals("Error!", result.title);
        assertEquals("Invalid PIN", result.message);
        assertEquals("[]", ordersAtTheBroker());
    }
}
