package app.portfolio3;

import static com.brabetix.streaming.LoginFlow.reveal;
import static com.brabetix.streaming.LoginFlow.tab;
import static com.brabetix.streaming.LoginFlow.tap;
import static com.brabetix.streaming.LoginFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.buysell.BuySellEquityFragment;
import app.buysell.BuySellFragment;
import app.pin.CheckPinDialog;
import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.BuySellDerivFragment;
import com.brabetix.streaming.view.StreamingSlidingTabLayout;

import server.StandInServer;

/**
 * Order status from the login: two buy limits under the last prices (ALPHA 100 @ 32.00, GAMMA 200 @
 * 118.50) placed on the Buy/Sell tab stay open and are listed on the Portfolio tab's Order page, where
 * a cancel asks for the PIN and the broker checks it, cancelling several cancels the row ticked, and a change moves an
 * order's price.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class OrderStatusTest {

    private StandInServer server;
    private MainActivity main;
    private PortfolioOrderFragment page;

    @Before
    public void twoOpenOrdersOnTheOrderPage() throws Exception {
        server = StandInServer.start(0);
        main = LoginFlow.logIn(server, "alice", "alice1234");
        placeOrder(main, "Buy", "ALPHA", "100", "32.00");
        placeOrder(main, "Buy", "GAMMA", "200", "118.50");
        page = (PortfolioOrderFragment) openPortfolioPage(main, 1);
        assertTrue("no orders listed", await(() -> rows(page.eqListView) == 2 && row(0).endsWith(" Open") && row(1).endsWith(" Open")));
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The row's Cancel Order with a wrong PIN is refused; Cancel Order (several), the last row ticked, Submit and the right PIN cancel that one. */
    @Test
    public void aCancelAsksForThePinAndTheBrokerChecksIt() throws Exception {
        // Newest first.
        assertEquals("GAMMA 200 118.50 Open", row(0));
        assertEquals("ALPHA 100 32.00 Open", row(1));
        tapRow(0);
        String gamma = text(rowView(0), R.id.order_detail_order_data);
        View cancel = rowView(0).findViewById(R.id.btn_cancel_order);
        reveal(cancel);
        tap(cancel);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("GAMMA", ((TextView) dialog.findViewById(R.id.tvSymbol)).getText().toString());
        type((EditText) dialog.findViewById(R.id.edPin), "999999");
        tap(dialog.findViewById(R.id.btnConfirm));
        // The broker refuses the PIN for the order it was asked to cancel.
        assertEquals(gamma + " : Invalid PIN", shownMessage(main));
        assertTrue(ordersAtTheBroker(), ordersAtTheBroker().matches("(?s).*\"symbol\":\"GAMMA\".*?\"status\":\"O\".*"));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The page reloads the list after every cancel.
        assertTrue(await(() -> page.pendingTags.isEmpty() && rows(page.eqListView) == 2));

        // Cancel several: each row gets a box; the last row tapped is ticked, the other is not.
        tap(page.multiCancelText);
        tapRow(1);
        assertEquals("ALPHA ticked", R.drawable.checkbox_checked, box(1));
        assertEquals("GAMMA not ticked", R.drawable.checkbox_unchecked, box(0));
        assertEquals("Submit to cancel 1 order", page.dealDataText.getText().toString());
        tap(page.dealDataText);
        main.getFragmentManager().executePendingTransactions();
        CheckPinDialog pin = (CheckPinDialog) main.getFragmentManager().findFragmentByTag("CheckPINDialogFragment");
        type(pin.pinInput, "111111");
        tap(((AlertDialog) pin.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Cancel Order Submitted", shownMessage(main));
        String broker = ordersAtTheBroker();
        System.out.println("Broker: " + broker);
        assertTrue(broker, broker.matches("(?s).*\"symbol\":\"ALPHA\".*?\"status\":\"X\".*"));
        assertTrue(broker, broker.matches("(?s).*\"symbol\":\"GAMMA\".*?\"status\":\"O\".*"));
        assertTrue("not reloaded", await(() -> rows(page.eqListView) == 2 && row(1).equals("ALPHA 0 32.00 Cancelled")));
    }

    /**
     * The row's details show the broker's trade date and entry time; its Change: the order's number and figures in
     * the dialog, a new price and the PIN, Confirm, and the broker's order moves.
     */
    @Test
    public void aChangeMovesTheOrdersPrice() throws Exception {
        tapRow(1);
        View alpha = rowView(1);
        Matcher listed = Pattern.compile("\"orderNo\":\"([^\"]+)\"[^}]*\"symbol\":\"ALPHA\"[^}]*"
                + "\"entryTime\":\"(\\d+)-(\\d+)-(\\d+)T([\\d:]+)\"").matcher(ordersAtTheBroker());
        assertTrue(listed.find());
        assertEquals(listed.group(4) + "/" + listed.group(3) + "/" + listed.group(2), text(alpha, R.id.order_detail_date_data));
        assertEquals(listed.group(5), text(alpha, R.id.order_detail_time_data));
        reveal(alpha.findViewById(R.id.btn_change_order));
        tap(alpha.findViewById(R.id.btn_change_order));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(listed.group(1), ((TextView) dialog.findViewById(R.id.tvOrderNo)).getText().toString());
        assertEquals("100", ((TextView) dialog.findViewById(R.id.edVolume)).getText().toString());
        assertEquals("32.00", ((TextView) dialog.findViewById(R.id.edPrice)).getText().toString());
        type((EditText) dialog.findViewById(R.id.edPrice), "31.50");
        type((EditText) dialog.findViewById(R.id.edPin), "111111");
        tap(dialog.findViewById(R.id.btnConfirm));
        assertEquals("Your change order has been submitted.", shownMessage(main));
        String broker = ordersAtTheBroker();
        System.out.println("Broker: " + broker);
        assertTrue(broker, broker.matches("(?s).*\"symbol\":\"ALPHA\".*?\"price\":31.5,.*"));
        assertTrue("not reloaded", await(() -> rows(page.eqListView) == 2 && row(1).equals("ALPHA 100 31.50 Open")));
    }

    /** alice's derivatives account picked, a Long of S50Z26 from the derivatives form: its Change shows the order's number and its series, its Cancel Order the series. */
    @Test
    public void aDerivativesChangeShowsTheOrderAndItsSeries() throws Exception {
        LoginFlow.pickAccount(main, "0500101D");
        tap(tab(main.slidingTab.tabContainer, main.getString(R.string.menu_main_buysell)));
        BuySellFragment tab = (BuySellFragment) main.getPageFragment(main.viewpager.getCurrentItem());
        assertTrue(await(() -> tab.getChildFragmentManager().getFragments().get(0) instanceof BuySellDerivFragment
                && ((BuySellDerivFragment) tab.getChildFragmentManager().getFragments().get(0)).symbolList.contains("S50Z26")));
        BuySellDerivFragment form = (BuySellDerivFragment) tab.getChildFragmentManager().getFragments().get(0);
        reveal(form.symbolInput);
        type(form.symbolInput, "S50Z26");
        form.symbolInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        form.symbolInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        reveal(form.volume);
        type(form.volume, "1");
        reveal(form.pin);
        reveal(form.price);
        type(form.price, "909.5");
        tap(form.quickPriceDialog.closeButton);
        reveal(form.pin);
        type(form.pin, "111111");
        reveal(form.submitBtn);
        tap(form.submitBtn);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Place Order Submitted!", shownMessage(main));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        openPortfolioPage(main, 1);
        // The order's status pushed with the page's first pulls; the page opened again lists the broker's own rows.
        long settled = System.currentTimeMillis() + 2000;
        assertTrue(await(() -> System.currentTimeMillis() > settled));
        openPortfolioPage(main, 0);
        openPortfolioPage(main, 1);
        assertTrue("no derivatives order listed", await(() -> page.pendingTags.isEmpty() && rows(page.dvListView) == 1));
        View row = page.dvListView.getChildAt(page.dvListView.getHeaderViewsCount());
        reveal(row);
        tap(row);
        View change = page.dvListView.getChildAt(page.dvListView.getHeaderViewsCount()).findViewById(R.id.btn_change_order);
        reveal(change);
        tap(change);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String orderNo = LoginFlow.get("https://" + server.host() + "/api/dgw/v3/099/accounts/0500101D/orders")
                .replaceAll("(?s).*\\{\"orderNo\":\"([^\"]+)\".*", "$1");
        assertEquals(orderNo, ((TextView) dialog.findViewById(R.id.tvOrderNo)).getText().toString());
        assertEquals("S50Z26", ((TextView) dialog.findViewById(R.id.tvSymbol)).getText().toString());
        // Close, then the row's Cancel Order: its dialog names the series too.
        tap(dialog.findViewById(R.id.btnClose));
        View cancel = page.dvListView.getChildAt(page.dvListView.getHeaderViewsCount()).findViewById(R.id.btn_cancel_order);
        reveal(cancel);
        tap(cancel);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("S50Z26", ((TextView) dialog.findViewById(R.id.tvSymbol)).getText().toString());
    }

    /** A change whose price does not parse (a doubled dot): the price error shows and nothing reaches the broker. */
    @Test
    public void aChangeWithAMistypedPriceIsRefused() throws Exception {
        tapRow(1);
        reveal(rowView(1).findViewById(R.id.btn_change_order));
        tap(rowView(1).findViewById(R.id.btn_change_order));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        type((EditText) dialog.findViewById(R.id.edPrice), "31..50");
        type((EditText) dialog.findViewById(R.id.edPin), "111111");
        tap(dialog.findViewById(R.id.btnConfirm));
        assertEquals(main.getString(R.string.bs_validate_price), shownMessage(main));
        String broker = ordersAtTheBroker();
        assertTrue(broker, broker.matches("(?s).*\"symbol\":\"ALPHA\".*?\"price\":32.0,.*?\"version\":1,.*"));
    }

    /** An open order's details: the balance is the volume still open; nothing is cancelled. */
    @Test
    public void anOpenOrdersDetailsShowItsBalance() throws Exception {
        tapRow(1);
        assertEquals("100", text(rowView(1), R.id.order_detail_balance_data));
        assertEquals("0", text(rowView(1), R.id.order_detail_cancelled_data));
    }

    private int rows(ListView list) {
        return list.getChildCount() - list.getHeaderViewsCount();
    }

    private View rowView(int index) {
        return page.eqListView.getChildAt(page.eqListView.getHeaderViewsCount() + index);
    }

    /** The drawable the row's box shows. */
    private int box(int index) {
        return shadowOf(((ImageView) rowView(index).findViewById(R.id.cancelled_checkbox)).getDrawable()).getCreatedFromResId();
    }

    private String row(int index) {
        View row = rowView(index);
        return text(row, R.id.symbol) + " " + text(row, R.id.volume) + " " + text(row, R.id.price) + " " + text(row, R.id.status);
    }

    /** A finger on an order's row, which opens its details and buttons (or ticks it when cancelling several). */
    private void tapRow(int index) {
        reveal(rowView(index));
        tap(rowView(index));
    }

    private String ordersAtTheBroker() throws Exception {
        return LoginFlow.get("https://" + server.host() + "/api/seos/v3/099/accounts/0500101/orders");
    }

    /** A limit order typed into the Buy/Sell tab's equity form (side page tab, symbol and Enter, volume, price, PIN), confirmed. */
    static void placeOrder(MainActivity main, String side, String symbol, String volume, String price) {
        tap(tab(main.slidingTab.tabContainer, main.getString(R.string.menu_main_buysell)));
        BuySellFragment tab = (BuySellFragment) main.getPageFragment(main.viewpager.getCurrentItem());
        assertTrue(await(() -> !tab.getChildFragmentManager().getFragments().isEmpty()
                && ((BuySellEquityFragment) tab.getChildFragmentManager().getFragments().get(0)).symbolList.contains(symbol)));
        BuySellEquityFragment form = (BuySellEquityFragment) tab.getChildFragmentManager().getFragments().get(0);
        tap(tab(tab.tabLayout.tabStrip, side));
        type(form.symbolInput, symbol);
        form.symbolInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        form.symbolInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(await(() -> symbol.equals(form.openPriceText.getText().toString().split(" ")[0])));
        type(form.volumeInput, volume);
        type(form.priceInput, price);
        type(form.pinInput, "111111");
        reveal(form.sideButton);
        tap(form.sideButton);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Place Order Submitted!", shownMessage(main));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The Portfolio tab's page at the given page tab (0 Portfolio, 1 Order, 2 Deal Sum), as its tab strip opens it. */
    static Object openPortfolioPage(MainActivity main, int pageTab) {
        tap(tab(main.slidingTab.tabContainer, main.getString(R.string.menu_main_port)));
        PortfolioFragment tab = (PortfolioFragment) main.getPageFragment(main.viewpager.getCurrentItem());
        StreamingSlidingTabLayout strip = tab.findTabLayout(tab.binding);
        tap(strip.tabStrip.getChildAt(pageTab));
        assertEquals(pageTab, tab.viewPager.getCurrentItem());
        return tab.adapter.getFragment(pageTab);
    }

    /** The result the main screen shows for the page's message (not the "Processing..." one). */
    static String shownMessage(MainActivity main) {
        AlertDialog[] shown = new AlertDialog[1];
        assertTrue("no result shown", await(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest instanceof AlertDialog && latest.isShowing() && (shown[0] = (AlertDialog) latest) != null
                    && shadowOf(shown[0]).getMessage() != null && !"Processing...".contentEquals(shadowOf(shown[0]).getMessage());
        }));
        return shadowOf(shown[0]).getMessage().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** LoginFlow.await with the main looper's clock running, so delayed loads and frames come. */
    static boolean await(BooleanSupplier condition) {
        return LoginFlow.await(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }
}
