package com.brabetix.streaming.buysell;

import static com.brabetix.streaming.LoginFlow.tab;
import static com.brabetix.streaming.LoginFlow.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.buysell.BuySellFragment;
import app.buysell.BuySellFragment2;
import app.buysell.ClickLadderTest;

import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

/**
 * The Buy/Sell tab's derivatives form, from the login: alice picks her derivatives account in the
 * main screen's account list, and the Long / Short orders (and a stop order) typed into the form
 * reach the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BuySellDerivTest {

    private StandInServer server;
    private MainActivity main;
    private BuySellDerivFragment form;

    @Before
    public void openTheDerivativesForm() throws Exception {
        server = StandInServer.start(0);
        main = LoginFlow.logIn(server, "alice", "alice1234");
        // The account header opens the account list; the derivatives account's row picks it.
        main.currectAccountNo.performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        ListView accounts = main.accountListListview;
        for (int i = 0; i < accounts.getChildCount(); i++) {
            if ("0500101D".contentEquals(((TextView) accounts.getChildAt(i).findViewById(R.id.account_no)).getText())) {
                accounts.getChildAt(i).performClick();
            }
        }
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("0500101D(D)", main.currectAccountNo.getText().toString());
        touch(tab(main.slidingTab.tabContainer, main.getString(R.string.menu_main_buysell)));
        BuySellFragment page = (BuySellFragment) main.getPageFragment(main.viewpager.getCurrentItem());
        form = (BuySellDerivFragment) page.getChildFragmentManager().getFragments().get(0);
        assertTrue(LoginFlow.await(() -> form.symbolList.contains("S50Z26C900")));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void longAndShortReachTheBroker() throws Exception {
        fill("S50Z26C900", "2", "25", "111111");
        // The series' realtime quote: its last and best bid / offer (one decimal, TFEX's tick).
        assertTrue(LoginFlow.await(() -> "24.5".contentEquals(form.priceTxt.getText())));
        assertEquals("24.4 / 24.6", form.bidPxs[0].getText() + " / " + form.offerPxs[0].getText());
        form.submitBtn.performClick();
        confirm();
        assertEquals("Place Order Submitted!", shownMessage());
        String orders = orders();
        assertTrue(orders, orders.contains("\"symbol\":\"S50Z26C900\",\"side\":\"B\"") && orders.contains("\"price\":25.0,\"qty\":2,"));

        // The Short page tab turns the form to a short.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        touch(tab(main.slidingTab.tabContainer, main.getString(R.string.menu_main_buysell)));
        touch(tab(((BuySellFragment) form.getParentFragment()).tabLayout.tabStrip, "Short"));
        assertEquals(main.getString(R.string.buysell_deriv_short), form.submitBtn.getText().toString());
        fill("S50Z26C900", "3", "26", "111111");
        form.submitBtn.performClick();
        confirm();
        assertEquals("Place Order Submitted!", shownMessage());
        orders = orders();
        System.out.println("Broker: " + orders);
        assertTrue(orders, orders.contains("\"symbol\":\"S50Z26C900\",\"side\":\"S\"") && orders.contains("\"price\":26.0,\"qty\":3,"));
    }

    /** The Click page with the derivatives account: S50Z26's ladder shows the series' book at its decimal. */
    @Test
    public void theClickLadderShowsTheFuturesBook() {
        BuySellFragment2 ladder = ClickLadderTest.openLadder(main, "S50Z26");
        List<String> prices = new ArrayList<>();
        for (TextView price : ladder.bidPrices) {
            prices.add(price.getText().toString());
        }
        System.out.println("Ladder: " + prices);
        assertTrue(prices.toString(), prices.containsAll(List.of("910.2", "910.1", "910.0", "909.9", "909.8", "909.7")));
    }

    /** The condition section's price stop: the stop instrument, condition and price go with the order. */
    @Test
    public void stopOrderReachesTheBrokerWithItsTrigger() throws Exception {
        fill("S50Z26C900", "1", "24", "111111");
        form.conditionBtn.performClick();
        form.hasStopOrder.performClick();
        form.stopOrderSymbol.setText("S50Z26");
        form.stopOrderCond.setSelection(5); // "Last >= Stop price"
        form.stopPrice.setText("910");
        form.submitBtn.performClick();
        confirm();
        assertEquals("Place Order Submitted!", shownMessage());
        String orders = orders();
        System.out.println("Broker: " + orders);
        assertTrue(orders, orders.contains("\"symbol\":\"S50Z26C900\",\"side\":\"B\"") && orders.contains("\"price\":24.0,\"qty\":1,")
                && orders.contains("\"stopCondition\":\"LAST_PAID_OR_HIGHER\",\"stopSymbol\":\"S50Z26\",\"stopPrice\":910.0"));
    }

    /** A session stop: the condition panel lists the broker's sessions, the one picked goes with the order by its code. */
    @Test
    public void sessionStopOrderReachesTheBrokerWithItsSession() throws Exception {
        fill("S50Z26C900", "1", "24", "111111");
        form.conditionBtn.performClick();
        assertTrue("no sessions offered", LoginFlow.await(() -> form.stopValidTilSession.getCount() > 0));
        form.hasStopOrder.performClick();
        form.positionSession.performClick();
        form.stopValidTilSession.setSelection(1);
        form.submitBtn.performClick();
        confirm();
        assertEquals("Place Order Submitted!", shownMessage());
        String orders = orders();
        assertTrue(orders, orders.contains("\"stopCondition\":\"SESSION\"") && orders.contains("\"triggerSession\":\"AFTERNOON\""));
    }

    /** What the user types: the series and Enter, volume (its quick panel opens), price (its quick panel opens), PIN. */
    private void fill(String series, String volume, String price, String pin) {
        form.symbolInput.requestFocus();
        form.symbolInput.setText(series);
        form.symbolInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        form.symbolInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(series, form.symbolInput.getText().toString());
        form.volume.performClick();
        assertEquals(View.VISIBLE, form.quickVolDialog.getVisibility());
        form.volume.setText(volume);
        form.price.requestFocus();
        assertEquals(View.VISIBLE, form.quickPriceDialog.getVisibility());
        form.price.setText(price);
        form.pin.setText(pin);
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The result the main screen shows (MainActivity's alert for the order's ErrorMessage). */
    private String shownMessage() {
        AlertDialog[] shown = new AlertDialog[1];
        assertTrue("no result shown", LoginFlow.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && (shown[0] = (AlertDialog) ShadowDialog.getLatestDialog()).isShowing()
                && shadowOf(shown[0]).getMessage() != null && !"Processing...".contentEquals(shadowOf(shown[0]).getMessage())));
        return shadowOf(shown[0]).getMessage().toString();
    }

    private String orders() throws Exception {
        return LoginFlow.get("https://" + server.host() + "/api/dgw/v3/099/accounts/0500101D/orders");
    }
}
