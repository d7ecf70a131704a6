package app.order6;

import static com.brabetix.streaming.LoginFlow.key;
import static com.brabetix.streaming.LoginFlow.reveal;
import static com.brabetix.streaming.LoginFlow.tab;
import static com.brabetix.streaming.LoginFlow.tap;
import static com.brabetix.streaming.LoginFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.buysell.BuySellEquityFragment;
import app.buysell.BuySellFragment;

import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * The Buy/Sell tab's equity form, by finger from the login: a symbol, volume, price and PIN typed into
 * the form, Buy (or Sell), the confirmation's Confirm, and the order held at the stand-in; the form's
 * own checks and the broker's refusal; the quick price panel's steps up to the ceiling and down to the floor.
 */
@RunWith(RobolectricTestRunner.class)
public class BuySellEquityTest {

    private StandInServer server;
    private MainActivity main;
    private BuySellEquityFragment form;

    @Before
    public void openTheBuySellTab() throws Exception {
        server = StandInServer.start(0);
        main = LoginFlow.logIn(server, "alice", "alice1234");
        tap(tab(main.slidingTab.tabContainer, main.getString(R.string.menu_main_buysell)));
        BuySellFragment page = (BuySellFragment) main.getPageFragment(main.viewpager.getCurrentItem());
        assertTrue(LoginFlow.await(() -> !page.getChildFragmentManager().getFragments().isEmpty()
                && ((BuySellEquityFragment) page.getChildFragmentManager().getFragments().get(0)).symbolList.contains("ALPHA")));
        form = (BuySellEquityFragment) page.getChildFragmentManager().getFragments().get(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void buyAndSellArePlacedFromTheFormAndHeldAtTheBroker() throws Exception {
        fill("ALPHA", "100", "33.25", "111111");
        // The quick volume and quick price panels open under their fields.
        reveal(form.volumeInput);
        tap(form.volumeInput);
        assertEquals(View.VISIBLE, form.quickVolumeDialog.getVisibility());
        reveal(form.priceInput);
        tap(form.priceInput);
        assertEquals(View.VISIBLE, form.quickPriceDialog.getVisibility());
        side();
        confirm();
        assertEquals("Place Order Submitted!", result());
        String orders = orders();
        assertTrue(orders, orders.contains("\"symbol\":\"ALPHA\",\"side\":\"Buy\"") && orders.contains("\"price\":33.25,\"qty\":100,"));

        // The main screen went to the orders' tab: back to Buy/Sell, where the Sell page tab turns the form to a sell.
        assertEquals(main.getString(R.string.menu_main_port), ((TextView) main.slidingTab.tabContainer
                .getChildAt(main.viewpager.getCurrentItem()).findViewById(R.id.bottom_icon_label)).getText().toString());
        tap(tab(main.slidingTab.tabContainer, main.getString(R.string.menu_main_buysell)));
        tap(tab(((BuySellFragment) form.getParentFragment()).tabLayout.tabStrip, "Sell"));
        assertEquals(main.getString(R.string.bs_side_sell), form.sideButton.getText().toString());
        fill("GAMMA", "100", "119.50", "111111");
        side();
        confirm();
        assertEquals("Place Order Submitted!", result());
        orders = orders();
        assertTrue(orders, orders.contains("\"symbol\":\"GAMMA\",\"side\":\"Sell\"") && orders.contains("\"price\":119.5,\"qty\":100,"));
    }

    /** The form's own check stops an empty volume; the broker's refusal of a wrong PIN is shown and nothing is placed. */
    @Test
    public void emptyVolumeAndWrongPinPlaceNothing() throws Exception {
        fill("ALPHA", "", "33.25", "111111");
        side();
        assertEquals(main.getString(R.string.bs_validate_volume), result());

        fill("ALPHA", "100", "33.25", "999999");
        side();
        confirm();
        assertEquals("Invalid PIN", result());
        assertEquals("[]", orders());
    }

    /** DELTA (previous close 52.00): the quick price panel's plus stops at the ceiling 67.60, its minus at the floor 36.40. */
    @Test
    public void quickPriceStepsToTheCeilingAndTheFloor() {
        fill("DELTA", "100", "67.00", "111111");
        // The form swiped to its Buy button, then back until the price field shows at the top: its quick panel opens under it.
        reveal(form.sideButton);
        reveal(form.priceInput);
        tap(form.priceInput);
        Button plus = form.quickPriceDialog.plusButton;
        Button minus = form.quickPriceDialog.minusButton;
        for (int i = 0; i < 5 && plus.isEnabled(); i++) {
            tap(plus);
        }
        assertEquals("67.60", form.priceInput.getText().toString());
        assertFalse("plus goes past the ceiling", plus.isEnabled());
        type(form.priceInput, "37.00");
        for (int i = 0; i < 5 && minus.isEnabled(); i++) {
            tap(minus);
        }
        assertEquals("36.40", form.priceInput.getText().toString());
        assertFalse("minus goes past the floor", minus.isEnabled());
    }

    /** What the user types: the symbol and Enter, volume, price, PIN. */
    private void fill(String symbol, String volume, String price, String pin) {
        reveal(form.symbolInput);
        type(form.symbolInput, symbol);
        key(form.symbolInput, KeyEvent.KEYCODE_ENTER);
        assertTrue(LoginFlow.await(() -> symbol.equals(form.openPriceText.getText().toString().split(" ")[0])));
        reveal(form.volumeInput);
        type(form.volumeInput, volume);
        reveal(form.priceInput);
        type(form.priceInput, price);
        reveal(form.pinInput);
        type(form.pinInput, pin);
    }

    /** The side button (Buy or Sell). */
    private void side() {
        reveal(form.sideButton);
        tap(form.sideButton);
    }

    /** Confirm on the confirmation that the side button opened. */
    private void confirm() {
        AlertDialog confirmation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirmation);
        tap(confirmation.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The message the main screen shows once the order's "Processing..." has given way; dismissed as read. */
    private static String result() {
        assertTrue("no result shown", LoginFlow.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !"Processing...".contentEquals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
        return LoginFlow.alertMessage();
    }

    private String orders() throws Exception {
        return LoginFlow.get("https://" + server.host() + "/api/seos/v3/099/accounts/0500101/orders");
    }
}
