package com.brabetix.streaming.buysell;

import static com.brabetix.streaming.LoginFlow.key;
import static com.brabetix.streaming.LoginFlow.pick;
import static com.brabetix.streaming.LoginFlow.reveal;
import static com.brabetix.streaming.LoginFlow.tab;
import static com.brabetix.streaming.LoginFlow.tap;
import static com.brabetix.streaming.LoginFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.buysell.BuySellFragment;
import app.buysell.BuySellFragment2;
import app.buysell.ClickLadderTest;

import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import server.StandInServer;

/**
 * The Buy/Sell tab's derivatives form, by finger from the login: alice picks her derivatives account in the
 * main screen's account list, and the Long / Short orders (and stop orders) typed into the form reach the
 * stand-in, their confirmation telling price and condition.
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
        LoginFlow.pickAccount(main, "0500101D");
        assertEquals("0500101D(D)", main.currectAccountNo.getText().toString());
        tap(tab(main.slidingTab.tabContainer, main.getString(R.string.menu_main_buysell)));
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
        submit();
        String shown = confirm();
        assertTrue(shown, shown.contains("Price:\t25.0"));
        assertEquals("Place Order Submitted!", result());
        String orders = orders();
        assertTrue(orders, orders.contains("\"symbol\":\"S50Z26C900\",\"side\":\"L\"") && orders.contains("\"price\":25.0,\"qty\":2,"));

        // The Buy/Sell bottom tab again (the main screen moved on after the order), then the Short page tab.
        tap(tab(main.slidingTab.tabContainer, main.getString(R.string.menu_main_buysell)));
        tap(tab(((BuySellFragment) form.getParentFragment()).tabLayout.tabStrip, "Short"));
        assertEquals(main.getString(R.string.buysell_deriv_short), form.submitBtn.getText().toString());
        fill("S50Z26C900", "3", "26", "111111");
        submit();
        confirm();
        assertEquals("Place Order Submitted!", result());
        orders = orders();
        assertTrue(orders, orders.contains("\"symbol\":\"S50Z26C900\",\"side\":\"S\"") && orders.contains("\"price\":26.0,\"qty\":3,"));
    }

    /** A Limit order with no price gets the form's message, and nothing reaches the broker. */
    @Test
    public void aLimitWithNoPriceAsksForIt() throws Exception {
        fill("S50Z26", "3", "", "111111");
        submit();
        assertEquals("Please enter price.", result());
        assertEquals("[]", orders());
    }

    /** Validity Date: today from the date picker; the confirmation tells the price and the order keeps the date. */
    @Test
    public void aDateValidityReachesTheBrokerWithItsDate() throws Exception {
        fill("S50Z26", "3", "909.5", "111111");
        reveal(form.validityTypeDeriv);
        pick(form.validityTypeDeriv, "Date");
        reveal(form.validTilDate);
        tap(form.validTilDate);
        // The picker ends at the series' expiry, as its quote gives it.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals("30/12/2026", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(picker.getDatePicker().getMaxDate())));
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
        assertEquals(today, form.validTilDate.getText().toString());
        submit();
        String shown = confirmation();
        assertTrue(shown, shown.contains("Long:\tS50Z26\n") && shown.contains("Price:\t909.5"));
        confirm();
        assertEquals("Place Order Submitted!", result());
        String orders = orders();
        assertTrue(orders, orders.contains("\"price\":909.5,\"qty\":3,") && orders.contains("\"validity\":\"Date\"")
                && orders.contains("\"validTillDate\":\"" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + "\""));
    }

    /** The Click page with the derivatives account: S50Z26's ladder shows the series' book at its decimal. */
    @Test
    public void theClickLadderShowsTheFuturesBook() {
        BuySellFragment2 ladder = ClickLadderTest.openLadder(main, "S50Z26");
        List<String> prices = new ArrayList<>();
        for (TextView price : ladder.bidPrices) {
            prices.add(price.getText().toString());
        }
        assertTrue(prices.toString(), prices.containsAll(List.of("910.2", "910.1", "910.0", "909.9", "909.8", "909.7")));
    }

    /** The condition section's price stop: the confirmation words the condition; instrument, condition and price go with the order. */
    @Test
    public void stopOrderReachesTheBrokerWithItsTrigger() throws Exception {
        fill("S50Z26C900", "1", "24", "111111");
        openStop();
        reveal(form.stopOrderSymbol);
        type(form.stopOrderSymbol, "S50Z26");
        reveal(form.stopOrderCond);
        pick(form.stopOrderCond, "Last >= Stop price");
        reveal(form.stopPrice);
        type(form.stopPrice, "910");
        submit();
        String shown = confirmation();
        assertTrue(shown, shown.contains("Stop Order Condition:\tS50Z26 Last is higher than or equal 910.0"));
        confirm();
        assertEquals("Place Order Submitted!", result());
        String orders = orders();
        assertTrue(orders, orders.contains("\"symbol\":\"S50Z26C900\",\"side\":\"L\"") && orders.contains("\"price\":24.0,\"qty\":1,")
                && orders.contains("\"stopCondition\":\"LAST_PAID_OR_HIGHER\",\"stopSymbol\":\"S50Z26\",\"stopPrice\":910.0"));
    }

    /** A stop instrument typed, then the same series typed: the stop pane and the form quote it. */
    @Test
    public void aTypedStopInstrumentAndTheSameSeriesBothQuote() {
        openStop();
        reveal(form.stopOrderSymbol);
        type(form.stopOrderSymbol, "S50Z26P875");
        // The finger moves on to the series field: the stop instrument is taken and its quote shows (in ~70 ms, the
        // app's 50 ms subscription debounce and one pull), well before a finger has typed the series; type() sets
        // the text at once, so the test lets that quote come first.
        reveal(form.symbolInput);
        tap(form.symbolInput);
        assertTrue("the stop instrument shows no quote", LoginFlow.await(() -> "6.2".contentEquals(form.snapStopLast.getText())));
        type(form.symbolInput, "S50Z26P875");
        key(form.symbolInput, KeyEvent.KEYCODE_ENTER);
        assertEquals("S50Z26P875", form.symbolInput.getText().toString());
        assertTrue("the series shows no quote", LoginFlow.await(() -> "6.2".contentEquals(form.priceTxt.getText())));
    }

    /** A stop instrument picked from its suggestions: the series field, tapped empty, offers it first among its recent ones. */
    @Test
    public void aPickedStopInstrumentIsOfferedAgain() {
        openStop();
        reveal(form.stopOrderSymbol);
        type(form.stopOrderSymbol, "S50Z26P8");
        assertTrue("no suggestions", LoginFlow.await(() -> suggested(0).equals("S50Z26P875")));
        tap(ShadowListPopupWindow.getLatestListPopupWindow().getListView().getChildAt(0));
        assertEquals("S50Z26P875", form.stopOrderSymbol.getText().toString());
        reveal(form.symbolInput);
        tap(form.symbolInput);
        assertTrue("the picked instrument is not offered first", LoginFlow.await(() -> suggested(0).equals("S50Z26P875")));
    }

    /** The row of the shown suggestion list at the index ("" while it has none there). */
    private static String suggested(int index) {
        ListView list = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        return list == null || !list.isShown() || list.getChildCount() <= index ? "" : ((TextView) list.getChildAt(index)).getText().toString();
    }

    /** A session stop: the condition panel lists the broker's sessions, the one picked goes with the order by its code. */
    @Test
    public void sessionStopOrderReachesTheBrokerWithItsSession() throws Exception {
        fill("S50Z26C900", "1", "24", "111111");
        openStop();
        assertTrue("no sessions offered", LoginFlow.await(() -> form.stopValidTilSession.getCount() > 0));
        reveal(form.positionSession);
        tap(form.positionSession);
        pick(form.stopValidTilSession, "Afternoon");
        submit();
        confirm();
        assertEquals("Place Order Submitted!", result());
        String orders = orders();
        assertTrue(orders, orders.contains("\"stopCondition\":\"SESSION\"") && orders.contains("\"triggerSession\":\"AFTERNOON\""));
    }

    /** S50Z26 (previous settlement 905.0): quick price steps by the series' tick 0.1, plus up to the ceiling 1176.5, minus down to the floor 633.5. */
    @Test
    public void quickPriceStepsToTheCeilingAndTheFloor() throws Exception {
        fill("S50Z26", "1", "633.7", "111111");
        reveal(form.price);
        tap(form.price);
        Button plus = form.quickPriceDialog.plusButton;
        Button minus = form.quickPriceDialog.minusButton;
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < 4 && minus.isEnabled(); i++) {
            tap(minus);
            seen.append(form.price.getText()).append(' ');
        }
        assertFalse("minus goes past the floor", minus.isEnabled());
        type(form.price, "1176.3");
        for (int i = 0; i < 4 && plus.isEnabled(); i++) {
            tap(plus);
            seen.append(form.price.getText()).append(' ');
        }
        assertFalse("plus goes past the ceiling", plus.isEnabled());
        assertEquals("633.6 633.5 1176.4 1176.5", seen.toString().trim());
        tap(form.quickPriceDialog.closeButton);
        submit();
        confirm();
        assertEquals("Place Order Submitted!", result());
        assertTrue(orders(), orders().contains("\"symbol\":\"S50Z26\",\"side\":\"L\"") && orders().contains("\"price\":1176.5,\"qty\":1,"));
    }

    /** By finger, on Robolectric's default screen: the volume field's quick panel, each of its buttons. */
    @Test
    public void eachQuickVolumeButtonCanBeTapped() {
        tapEachQuickVolumeButton();
    }

    /** The same on a phone (the panel sits under the volume field, low on the form). */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void eachQuickVolumeButtonCanBeTappedOnAPhone() {
        tapEachQuickVolumeButton();
    }

    private void tapEachQuickVolumeButton() {
        reveal(form.symbolInput);
        type(form.symbolInput, "S50Z26C900");
        key(form.symbolInput, KeyEvent.KEYCODE_ENTER);
        // The field in the middle of the form, where the panel that opens under it is seen too.
        LoginFlow.bringToMiddle(form.volume);
        LoginFlow.tap(form.volume);
        assertEquals(View.VISIBLE, form.quickVolDialog.getVisibility());
        // The derivatives form's steps: 1 and 10 contracts.
        StringBuilder seen = new StringBuilder();
        for (Button step : new Button[] {form.quickVolDialog.plusMoreButton, form.quickVolDialog.plusButton,
                form.quickVolDialog.minusButton, form.quickVolDialog.minusMoreButton}) {
            LoginFlow.tap(step);
            seen.append(step.getText()).append('=').append(form.volume.getText()).append(' ');
        }
        assertEquals("10=10 1=11 1=10 10=0", seen.toString().trim());
        LoginFlow.tap(form.quickVolDialog.closeButton);
        assertEquals(View.GONE, form.quickVolDialog.getVisibility());
    }

    /** What the user types: the series and Enter, volume (its quick panel opens), price (its quick panel opens), PIN. */
    private void fill(String series, String volume, String price, String pin) {
        reveal(form.symbolInput);
        type(form.symbolInput, series);
        key(form.symbolInput, KeyEvent.KEYCODE_ENTER);
        assertEquals(series, form.symbolInput.getText().toString());
        reveal(form.volume);
        type(form.volume, volume);
        assertEquals(View.VISIBLE, form.quickVolDialog.getVisibility());
        if (price != null) {
            // The form swiped on to the PIN and back until the price field shows at the top: its quick panel opens under it.
            reveal(form.pin);
            reveal(form.price);
            type(form.price, price);
            assertEquals(View.VISIBLE, form.quickPriceDialog.getVisibility());
            // The panel's Close: it no longer lies over the form that the finger swipes on to the PIN.
            tap(form.quickPriceDialog.closeButton);
        }
        reveal(form.pin);
        type(form.pin, pin);
    }

    /** The condition button opens the stop-order section, whose box is ticked. */
    private void openStop() {
        reveal(form.conditionBtn);
        tap(form.conditionBtn);
        reveal(form.hasStopOrder);
        tap(form.hasStopOrder);
        assertTrue(form.hasStopOrder.isChecked());
    }

    private void submit() {
        reveal(form.submitBtn);
        tap(form.submitBtn);
    }

    /** The order's confirmation as shown (its text view, the dialog's content). */
    private static String confirmation() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("no confirmation shown", dialog.isShowing());
        return String.valueOf(((TextView) shadowOf(dialog).getView()).getText());
    }

    /** The confirmation's OK; returns the confirmation for a message. */
    private static String confirm() {
        String shown = confirmation();
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        return shown;
    }

    /** The message the main screen shows once the order's "Processing..." has given way; dismissed as read. */
    private static String result() {
        assertTrue("no result shown", LoginFlow.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !"Processing...".contentEquals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
        return LoginFlow.alertMessage();
    }

    private String orders() throws Exception {
        return LoginFlow.get("https://" + server.host() + "/api/dgw/v3/099/accounts/0500101D/orders");
    }
}
