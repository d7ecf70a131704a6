package app.clickorder;

import static com.brabetix.streaming.LoginFlow.reveal;
import static com.brabetix.streaming.LoginFlow.tap;
import static com.brabetix.streaming.LoginFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.buysell.BuySellFragment2;
import app.orderview.OrderSelectionPanel;
import app.pin.CheckPinDialog;

import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/**
 * Cancelling from the click ladder, by finger from the login: alice's two open buys of ALPHA at 33.00 at the
 * stand-in show as "2" on the ladder's 33.00 row; a tap on that count opens ClickOrderDialog with
 * both, one is ticked, submitted with the PIN, and the stand-in cancels it; the open ladder then counts the one left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone tall enough for the ladder's rows under the order form
public class ClickOrderLadderTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void orderPickedFromItsRowIsCancelledAtTheBroker() throws Exception {
        String first = placeAtBroker();
        String second = placeAtBroker();
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        BuySellFragment2 ladder = app.buysell.ClickLadderTest.openLadder(main, "ALPHA");
        int row = app.buysell.ClickLadderTest.rowOf(ladder, "33.00");
        assertTrue("the row counts no orders", app.buysell.ClickLadderTest.settle(() -> "2".contentEquals(ladder.buyCountViews[row].getText())));

        // A tap on the row's order count lists the orders at that price.
        reveal(ladder.bidRowViews[row]);
        tap(ladder.bidRowViews[row]);
        ClickOrderDialog dialog = (ClickOrderDialog) main.getFragmentManager().findFragmentByTag("ClickOrderListDialog");
        assertNotNull("the cancel dialog was not shown", dialog);
        OrderSelectionPanel panel = (OrderSelectionPanel) dialog.eqList.getTag();
        assertEquals(2, panel.adapter.getCount());
        // The first order's row (the list's first shown child; a hidden header comes before it).
        int shown = 0;
        while (!panel.listView.getChildAt(shown).isShown()) {
            shown++;
        }
        tap(panel.listView.getChildAt(shown));
        assertEquals("Submit to cancel 1 order", dialog.submitButton.getText().toString());
        tap(dialog.submitButton);
        CheckPinDialog pin = (CheckPinDialog) main.getFragmentManager().findFragmentByTag("CheckPINDialogFragment");
        type(pin.pinInput, "111111");
        tap(((AlertDialog) pin.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        assertTrue("nothing cancelled at the broker", app.buysell.ClickLadderTest.settle(() -> (order(first) + order(second)).contains("\"status\":\"X\"")));
        System.out.println("Broker: " + order(first) + " " + order(second));
        // The ticked one is cancelled, the other stays open.
        assertTrue(order(first).contains("\"status\":\"X\"") ^ order(second).contains("\"status\":\"X\""));
        assertTrue((order(first) + order(second)).contains("\"status\":\"O\""));
        // The broker's status of the cancelled order reaches the open ladder: its row counts the one left.
        assertTrue("the row still counts both", app.buysell.ClickLadderTest.settle(() -> "1".contentEquals(ladder.buyCountViews[row].getText())));
    }

    /** The stand-in's record of one order, from alice's order list. */
    private String order(String orderNo) {
        try {
            Matcher m = Pattern.compile("\\{\"orderNo\":\"" + orderNo + "\"[^}]*\\}").matcher(app.buysell.ClickLadderTest.orders(server));
            return m.find() ? m.group() : "";
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Alice's open buy of 100 ALPHA at 33.00 (below the last price, so it stays open) placed at the broker. */
    private String placeAtBroker() throws Exception {
        HttpURLConnection c = LoginFlow.post("https://" + server.host() + "/api/seos/v3/099/accounts/0500101/orders",
                "{\"symbol\":\"ALPHA\",\"side\":\"B\",\"priceType\":\"Limit\",\"price\":33.00,\"volume\":100,"
                + "\"validityType\":\"Day\",\"pin\":\"111111\"}");
        try (InputStream in = c.getInputStream()) {
            Matcher m = Pattern.compile("\"orderNo\":\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(m.find());
            return m.group(1);
        }
    }
}
