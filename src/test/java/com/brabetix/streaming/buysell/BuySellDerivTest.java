package com.brabetix.streaming.buysell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.account4.DerivativesAccountInfo;
import app.account4.HostConfig;
import app.account4.UserLoginInfo;
import app.buysell.BuySellPagerAdapter;
import app.event.ErrorMessage;
import app.i18n.TranslationTable;
import app.menu2.MainMenu;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.order.types.PriceTypeLabel;
import app.order.types.ValidityType;
import app.order6.OrderDialogHelper;
import app.session2.Session;

import com.brabetix.streaming.MainActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
 * The derivatives long/short job: the Buy/Sell tab's derivatives page (as BuySellPagerAdapter makes
 * it in long/short mode) sends the long order typed into its form for alice's derivatives account to
 * the broker (here the stand-in), and the program's reply handling tells the user the result.
 */
@RunWith(RobolectricTestRunner.class)
public class BuySellDerivTest {

    /** Takes the messages the order code publishes for the screen to show. */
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
        OrderDialogHelper.instance = null;
        dispatcher.clientHolder.pushBus.register(shown);
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("SKIP_PROCESS_ACCESS_DATA", true);
        activity = Robolectric.buildActivity(MainActivity.class, main).create().start().resume().get();
        // alice's derivatives account as the login names it (seed: 0500101D, front type DGW).
        DerivativesAccountInfo account = new DerivativesAccountInfo();
        account.accountNo = "0500101D";
        account.frontType = "DGW";
        session.indexList.clear();
        session.indexMap.clear();
        session.futureList.clear();
        session.futureMap.clear();
        session.indexList.add(account);
        session.indexMap.put(account.accountNo, account);
    }

    @After
    public void stop() {
        dispatcher.clientHolder.pushBus.unregister(shown);
        dispatcher.clientHolder.firmware = null;
        Session.getInstance().reset();
        server.stop();
    }

    private String ordersAtTheBroker() throws Exception {
        try (InputStream in = new URL("https://" + server.host() + "/api/dgw/v3/099/accounts/0500101D/orders").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Fills the derivatives page's form with a long order and submits it as its submit step does. */
    private ErrorMessage submitLong(String pin) throws Exception {
        BuySellPagerAdapter adapter = new BuySellPagerAdapter(activity.getSupportFragmentManager());
        adapter.adapterMode = 1;
        BuySellDerivFragment page = (BuySellDerivFragment) adapter.createFragment(0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();
        page.symbolInput.setText("S50Z26C900");
        page.volume.setText("2");
        page.price.setText("25");
        page.pin.setText(pin);
        page.orderType = PriceTypeLabel.LIMIT;
        page.validityMode = ValidityType.DAY_DV;
        page.placeOrder();
        for (int i = 0; i < 100 && shown.messages.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("no result was shown", !shown.messages.isEmpty());
        return shown.messages.get(0);
    }

    @Test
    public void longOrderIsPlacedAndSubmittedIsShown() throws Exception {
        ErrorMessage result = submitLong("111111");
        String orders = ordersAtTheBroker();
        System.out.println("Shown: " + result.title + " / " + result.message + "; broker: " + orders);
        assertEquals("Alert", result.title);
        assertEquals("Place Order Submitted!", result.message);
        assertTrue(orders, orders.contains("\"symbol\":\"S50Z26C900\",\"side\":\"B\"") && orders.contains("\"price\":25.0,\"qty\":2,"));
    }

    /** A refused order: the gateway's error reply is parsed and its message shown; nothing is placed. */
    @Test
    public void wrongPinShowsTheBrokersErrorAndPlacesNothing() throws Exception {
        ErrorMessage result = submitLong("999999");
        System.out.println("Shown: " + result.title + " / " + result.message);
        assertEquals("Error!", result.title);
        assertEquals("Invalid PIN", result.message);
        assertEquals("[]", ordersAtTheBroker());
    }
}
