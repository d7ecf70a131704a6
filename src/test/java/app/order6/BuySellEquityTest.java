package app.order6;

import static com.brabetix.streaming.LoginFlow.tab;
import static com.brabetix.streaming.LoginFlow.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * The Buy/Sell tab's equity form, from the login: a symbol, volume, price and PIN typed into the
 * form, Buy (or Sell), the confirmation's Confirm, and the order held at the stand-in; the form's
 * own checks and the broker's refusal.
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
        touch(tab(main.slidingTab.tabContainer, main.getString(R.string.menu_main_buysell)));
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
        form.volumeInput.performClick();
        assertEquals(View.VISIBLE, form.quickVolumeDialog.getVisibility());
        form.priceInput.requestFocus();
        assertEquals(View.VISIBLE, form.quickPriceDialog.getVisibility());
        form.sideButton.performClick();
        confirm();
        assertEquals("Place Order Submitted!", shownMessage());
        String orders = orders();
        assertTrue(orders, orders.contains("\"symbol\":\"ALPHA\",\"side\":\"Buy\"") && orders.contains("\"price\":33.25,\"qty\":100,"));

        // The main screen went to the orders' tab: back to Buy/Sell, where the Sell page tab turns the form to a sell.
        assertEquals(main.getString(R.string.menu_main_port), ((TextView) main.slidingTab.tabContainer
                .getChildAt(main.viewpager.getCurrentItem()).findViewById(R.id.bottom_icon_label)).getText().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        touch(tab(main.slidingTab.tabContainer, main.getString(R.string.menu_main_buysell)));
        touch(tab(((BuySellFragment) form.getParentFragment()).tabLayout.tabStrip, "Sell"));
        assertEquals(main.getString(R.string.bs_side_sell), form.sideButton.getText().toString());
        fill("GAMMA", "100", "119.50", "111111");
        form.sideButton.performClick();
        confirm();
        assertEquals("Place Order Submitted!", shownMessage());
        orders = orders();
        System.out.println("Broker: " + orders);
        assertTrue(orders, orders.contains("\"symbol\":\"GAMMA\",\"side\":\"Sell\"") && orders.contains("\"price\":119.5,\"qty\":100,"));
    }

    /** The form's own check stops an empty volume; the broker's refusal of a wrong PIN is shown and nothing is placed. */
    @Test
    public void emptyVolumeAndWrongPinPlaceNothing() throws Exception {
        fill("ALPHA", "", "33.25", "111111");
        form.sideButton.performClick();
        AlertDialog check = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.bs_validate_volume), shadowOf(check).getMessage().toString());
        check.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        fill("ALPHA", "100", "33.25", "999999");
        form.sideButton.performClick();
        confirm();
        assertEquals("Invalid PIN", shownMessage());
        assertEquals("[]", orders());
    }

    /** What the user types: the symbol and Enter, volume, price, PIN. */
    private void fill(String symbol, String volume, String price, String pin) {
        form.symbolInput.requestFocus();
        form.symbolInput.setText(symbol);
        form.symbolInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        form.symbolInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(LoginFlow.await(() -> symbol.equals(form.openPriceText.getText().toString().split(" ")[0])));
        form.volumeInput.setText(volume);
        form.priceInput.setText(price);
        form.pinInput.setText(pin);
    }

    /** Confirm on the confirmation that the side button opened. */
    private void confirm() {
        AlertDialog confirmation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirmation);
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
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
        return LoginFlow.get("https://" + server.host() + "/api/seos/v3/099/accounts/0500101/orders");
    }
}
