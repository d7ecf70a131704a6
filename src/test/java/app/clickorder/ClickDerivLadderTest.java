package app.clickorder;

import static app.buysell.ClickLadderTest.settle;
import static com.brabetix.streaming.LoginFlow.key;
import static com.brabetix.streaming.LoginFlow.pick;
import static com.brabetix.streaming.LoginFlow.reveal;
import static com.brabetix.streaming.LoginFlow.tab;
import static com.brabetix.streaming.LoginFlow.tap;
import static com.brabetix.streaming.LoginFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import app.buysell.BuySellFragment;
import app.buysell.BuySellFragment2;
import app.buysell.ClickLadderTest;
import app.orderview.SelectablePositionsPanel;

import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.BuySellDerivFragment;
import app.pin.CheckPinDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * The Click ladder with alice's derivatives account, by finger from the login: two Shorts of S50Z26 at 910.2 from
 * the derivatives form count 2 on the ladder's 910.2 row; one of them cancelled from the row's order list, the open
 * ladder counts the one left; the other changed and then cancelled at the broker from elsewhere, the rows follow too
 * (the stand-in's derivatives order status, type 24). A Long double tapped on the ladder reaches the broker and counts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ClickDerivLadderTest {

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
    public void aCancelledShortLeavesItsRowCount() throws Exception {
        MainActivity main = derivativesAccount();
        // Two Shorts of S50Z26 at 910.2 from the derivatives form's Short page.
        for (String volume : new String[] {"1", "2"}) {
            tap(tab(main.slidingTab.tabContainer, main.getString(R.string.menu_main_buysell)));
            BuySellFragment page = (BuySellFragment) main.getPageFragment(main.viewpager.getCurrentItem());
            tap(tab(page.tabLayout.tabStrip, "Short"));
            BuySellDerivFragment form = (BuySellDerivFragment) page.getChildFragmentManager().getFragments().get(0);
            reveal(form.symbolInput);
            type(form.symbolInput, "S50Z26");
            key(form.symbolInput, KeyEvent.KEYCODE_ENTER);
            reveal(form.volume);
            type(form.volume, volume);
            reveal(form.pin);
            reveal(form.price);
            type(form.price, "910.2");
            tap(form.quickPriceDialog.closeButton);
            reveal(form.pin);
            type(form.pin, "111111");
            reveal(form.submitBtn);
            tap(form.submitBtn);
            tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            assertTrue("no result shown", LoginFlow.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && !"Processing...".contentEquals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
            assertEquals("Place Order Submitted!", LoginFlow.alertMessage());
        }
        BuySellFragment2 ladder = ClickLadderTest.openLadder(main, "S50Z26");
        int row = ClickLadderTest.rowOf(ladder, "910.2");
        assertTrue("the row counts no Shorts", settle(() -> "2".contentEquals(ladder.sellCountViews[row].getText())));

        // A tap on the row's count lists its orders; one ticked, Submit with the PIN.
        reveal(ladder.askRowViews[row]);
        tap(ladder.askRowViews[row]);
        ClickOrderDialog dialog = (ClickOrderDialog) main.getFragmentManager().findFragmentByTag("ClickOrderListDialog");
        assertNotNull("the cancel dialog was not shown", dialog);
        ListView list = ((SelectablePositionsPanel) dialog.dvList.getTag()).listView;
        assertTrue("the orders are not listed", LoginFlow.await(() -> list.getChildCount() - list.getHeaderViewsCount() == 2));
        // The check-all box ticks both, a second tap clears them.
        tap(dialog.dvCheckAll);
        assertEquals("Submit to cancel 2 order", dialog.submitButton.getText().toString());
        tap(dialog.dvCheckAll);
        assertEquals("Please Select Order(s)", dialog.submitButton.getText().toString());
        reveal(list.getChildAt(list.getHeaderViewsCount()));
        tap(list.getChildAt(list.getHeaderViewsCount()));
        tap(dialog.submitButton);
        CheckPinDialog pin = (CheckPinDialog) main.getFragmentManager().findFragmentByTag("CheckPINDialogFragment");
        type(pin.pinInput, "111111");
        tap(((AlertDialog) pin.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        String url = "https://" + server.host() + "/api/dgw/v3/099/accounts/0500101D/orders";
        assertTrue("nothing cancelled at the broker", settle(() -> get(url).contains("\"status\":\"X\"")));
        String orders = get(url);
        System.out.println("Broker: " + orders);
        assertTrue(orders, orders.contains("\"status\":\"O\""));
        // The open ladder's row counts the one left.
        assertTrue("the row still counts both", settle(() -> "1".contentEquals(ladder.sellCountViews[row].getText())));
        // The one left changed to 910.1, then cancelled, at the broker from elsewhere (its order list's calls): the
        // ladder's rows follow.
        String left = url + "/" + orders.replaceAll(".*\\{\"orderNo\":\"(\\d+)\"[^}]*\"status\":\"O\".*", "$1");
        LoginFlow.post(left + "/change", "{\"newPrice\":910.1,\"pin\":\"111111\"}").getInputStream().close();
        int lower = ClickLadderTest.rowOf(ladder, "910.1");
        assertTrue("the change did not move the row", settle(() -> ladder.sellCountViews[row].getText().length() == 0
                && "1".contentEquals(ladder.sellCountViews[lower].getText())));
        LoginFlow.post(left + "/cancel", "{\"pin\":\"111111\"}").getInputStream().close();
        assertTrue("the row still counts the one cancelled at the broker", settle(() -> ladder.sellCountViews[lower].getText().length() == 0));
    }

    /**
     * A Long placed on the ladder: the position picked from the choices the account's closing method gave (alice's
     * DGW account: Open, Close), volume and PIN typed, a double tap on the 909.8 row, the confirmation confirmed. The
     * order reaches the broker as a Long and the row counts it after the ladder reloads its orders.
     */
    @Test
    public void aDoubleTappedLongCountsOnItsRow() throws Exception {
        MainActivity main = derivativesAccount();
        BuySellFragment2 ladder = ClickLadderTest.openLadder(main, "S50Z26");
        reveal(ladder.accountSpinner);
        pick(ladder.accountSpinner, "Close");
        reveal(ladder.derivVolume);
        type(ladder.derivVolume, "2");
        reveal(ladder.derivPin);
        type(ladder.derivPin, "111111");
        int row = ClickLadderTest.rowOf(ladder, "909.8");
        reveal(ladder.buyRows2[row]);
        LoginFlow.doubleTap(ladder.buyRows2[row]);
        // The confirmation: the shown alert whose content is the order's text (a message arriving later may stand over it).
        AlertDialog[] shownConfirm = new AlertDialog[1];
        assertTrue("no confirmation shown", settle(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d instanceof AlertDialog && shadowOf((AlertDialog) d).getView() instanceof TextView
                && (shownConfirm[0] = (AlertDialog) d) != null)));
        AlertDialog confirm = shownConfirm[0];
        String shown = String.valueOf(((TextView) shadowOf(confirm).getView()).getText());
        assertTrue(shown, shown.contains("Long:\tS50Z26\nPosition:\tClose\nVolume:\t2\nPrice:\t909.8"));
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        String url = "https://" + server.host() + "/api/dgw/v3/099/accounts/0500101D/orders";
        assertTrue("nothing placed at the broker", settle(() -> get(url).contains("\"symbol\":\"S50Z26\",\"side\":\"L\"")));
        String orders = get(url);
        assertTrue(orders, orders.contains("\"position\":\"C\"") && orders.contains("\"price\":909.8,\"qty\":2,") && orders.contains("\"status\":\"O\""));
        assertTrue("the row counts no Long", settle(() -> "1".contentEquals(ladder.buyCountViews[row].getText())));
    }

    /** alice logged in by finger, her derivatives account picked from the header's account list. */
    private MainActivity derivativesAccount() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        LoginFlow.pickAccount(main, "0500101D");
        assertEquals("0500101D(D)", main.currectAccountNo.getText().toString());
        return main;
    }

    private static String get(String url) {
        try {
            return LoginFlow.get(url);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
