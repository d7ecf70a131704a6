package app.clickorder;

import static com.brabetix.streaming.LoginFlow.reveal;
import static com.brabetix.streaming.LoginFlow.tap;
import static com.brabetix.streaming.LoginFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.buysell.BuySellFragment2;
import app.orderview.OrderSelectionPanel;
import app.pin.CheckPinDialog;

import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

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
 * Cancelling from the click ladder, from the login, by finger: alice's two open buys of ALPHA at 33.00 (100 and 200)
 * at the stand-in show as "2" on the ladder's 33.00 row; a tap on that count opens ClickOrderDialog with both, a tap
 * on the 200's row ticks it (not the other), Submit with the PIN, and the stand-in cancels that order alone; the open
 * ladder's row then counts the one left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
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
        String hundred = placeAtBroker(100);
        String twoHundred = placeAtBroker(200);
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
        ListView list = panel.listView;
        assertTrue("the orders are not listed", LoginFlow.await(() -> list.getChildCount() - list.getHeaderViewsCount() == 2));
        View ticked = row(list, "200");
        reveal(ticked);
        tap(ticked);
        assertEquals("the 200 ticked", R.drawable.checkbox_checked, box(row(list, "200")));
        assertEquals("the 100 not ticked", R.drawable.checkbox_unchecked, box(row(list, "100")));
        assertEquals("Submit to cancel 1 order", dialog.submitButton.getText().toString());
        tap(dialog.submitButton);
        CheckPinDialog pin = (CheckPinDialog) main.getFragmentManager().findFragmentByTag("CheckPINDialogFragment");
        type(pin.pinInput, "111111");
        tap(((AlertDialog) pin.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        assertTrue("nothing cancelled at the broker", app.buysell.ClickLadderTest.settle(() -> (order(hundred) + order(twoHundred)).contains("\"status\":\"X\"")));
        System.out.println("Broker: " + order(hundred) + " " + order(twoHundred));
        // The ticked one is cancelled, the other stays open.
        assertTrue(order(twoHundred), order(twoHundred).contains("\"status\":\"X\""));
        assertTrue(order(hundred), order(hundred).contains("\"status\":\"O\""));
        // The broker's status of the cancelled order reaches the open ladder: its row counts the one left.
        assertTrue("the row still counts both", app.buysell.ClickLadderTest.settle(() -> "1".contentEquals(ladder.buyCountViews[row].getText())));
    }

    /** The order list's check-all box ticks its order; its back button closes the list: the ladder is shown again. */
    @Test
    public void backFromTheOrderListReturnsToTheLadder() throws Exception {
        placeAtBroker(100);
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        BuySellFragment2 ladder = app.buysell.ClickLadderTest.openLadder(main, "ALPHA");
        int row = app.buysell.ClickLadderTest.rowOf(ladder, "33.00");
        assertTrue("the row counts no order", app.buysell.ClickLadderTest.settle(() -> "1".contentEquals(ladder.buyCountViews[row].getText())));
        reveal(ladder.bidRowViews[row]);
        tap(ladder.bidRowViews[row]);
        ClickOrderDialog dialog = (ClickOrderDialog) main.getFragmentManager().findFragmentByTag("ClickOrderListDialog");
        assertTrue("the order list is not shown", dialog != null && dialog.getDialog().isShowing());
        assertTrue("the order is not listed", LoginFlow.await(() -> ((OrderSelectionPanel) dialog.eqList.getTag()).listView.getCount() == 1));
        tap(dialog.eqCheckAll);
        assertEquals("Submit to cancel 1 order", dialog.submitButton.getText().toString());
        tap(dialog.backButton);
        assertNull("the order list is still open", main.getFragmentManager().findFragmentByTag("ClickOrderListDialog"));
        assertTrue("the ladder is not shown", ladder.bidRowViews[row].isShown());
    }

    /** The dialog's laid-out order row of the given volume. */
    private static View row(ListView list, String volume) {
        for (int i = list.getHeaderViewsCount(); i < list.getChildCount(); i++) {
            if (volume.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.volume)).getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row of " + volume);
    }

    /** The drawable the row's box shows. */
    private static int box(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.cancelled_checkbox)).getDrawable()).getCreatedFromResId();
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

    /** Alice's open buy of ALPHA at 33.00 (below the last price, so it stays open) placed at the broker. */
    private String placeAtBroker(int volume) throws Exception {
        HttpURLConnection c = LoginFlow.post("https://" + server.host() + "/api/seos/v3/099/accounts/0500101/orders",
                "{\"symbol\":\"ALPHA\",\"side\":\"B\",\"priceType\":\"Limit\",\"price\":33.00,\"volume\":" + volume + ","
                + "\"validityType\":\"Day\",\"pin\":\"111111\"}");
        try (InputStream in = c.getInputStream()) {
            Matcher m = Pattern.compile("\"orderNo\":\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(m.find());
            return m.group(1);
        }
    }
}
