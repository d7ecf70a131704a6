package app.portfolio3;

import static com.brabetix.streaming.LoginFlow.tab;
import static com.brabetix.streaming.LoginFlow.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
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
import com.brabetix.streaming.view.StreamingSlidingTabLayout;

import server.StandInServer;

/**
 * Order status from the login: two buy limits under the last prices (ALPHA 100 @ 32.00, GAMMA 200 @
 * 118.50) placed on the Buy/Sell tab stay open and are listed on the Portfolio tab's Order page, where
 * a cancel asks for the PIN and the broker checks it, and a change moves an order's price.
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
        assertTrue("no orders listed", await(() -> rows(page.eqListView) == 2));
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The row's Cancel Order with a wrong PIN is refused; Cancel Order, the row, Submit and the right PIN cancel it. */
    @Test
    public void aCancelAsksForThePinAndTheBrokerChecksIt() throws Exception {
        // Newest first.
        assertEquals("GAMMA 200 118.50 Open", row(0));
        assertEquals("ALPHA 100 32.00 Open", row(1));
        tapRow(0);
        String gamma = text(page.eqListView.getChildAt(1), R.id.order_detail_order_data);
        touch(page.eqListView.getChildAt(1).findViewById(R.id.btn_cancel_order));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("GAMMA", ((TextView) dialog.findViewById(R.id.tvSymbol)).getText().toString());
        ((TextView) dialog.findViewById(R.id.edPin)).setText("999999");
        dialog.findViewById(R.id.btnConfirm).performClick();
        // The broker refuses the PIN for the order it was asked to cancel.
        assertEquals(gamma + " : Invalid PIN", shownMessage(main));
        assertTrue(ordersAtTheBroker(), ordersAtTheBroker().matches("(?s).*\"symbol\":\"GAMMA\".*?\"status\":\"O\".*"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The page reloads the list after every cancel.
        assertTrue(await(() -> page.pendingTags.isEmpty() && rows(page.eqListView) == 2));

        page.multiCancelText.performClick();
        page.eqListView.performItemClick(page.eqListView.getChildAt(1), 1, 0);
        assertEquals("Submit to cancel 1 order", page.dealDataText.getText().toString());
        page.dealDataText.performClick();
        main.getFragmentManager().executePendingTransactions();
        CheckPinDialog pin = (CheckPinDialog) main.getFragmentManager().findFragmentByTag("CheckPINDialogFragment");
        pin.pinInput.setText("111111");
        ((AlertDialog) pin.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Cancel Order Submitted", shownMessage(main));
        String broker = ordersAtTheBroker();
        System.out.println("Broker: " + broker);
        assertTrue(broker, broker.matches("(?s).*\"symbol\":\"GAMMA\".*?\"status\":\"X\".*"));
        assertTrue(broker, broker.matches("(?s).*\"symbol\":\"ALPHA\".*?\"status\":\"O\".*"));
        assertTrue("not reloaded", await(() -> rows(page.eqListView) == 2 && row(0).equals("GAMMA 0 118.50 Cancelled")));
    }

    /**
     * The row's details show the broker's trade date and entry time; its Change: the order's number and figures in
     * the dialog, a new price and the PIN, Confirm, and the broker's order moves.
     */
    @Test
    public void aChangeMovesTheOrdersPrice() throws Exception {
        tapRow(1);
        View alpha = page.eqListView.getChildAt(2);
        Matcher listed = Pattern.compile("\"orderNo\":\"([^\"]+)\"[^}]*\"symbol\":\"ALPHA\"[^}]*"
                + "\"entryTime\":\"(\\d+)-(\\d+)-(\\d+)T([\\d:]+)\"").matcher(ordersAtTheBroker());
        assertTrue(listed.find());
        assertEquals(listed.group(4) + "/" + listed.group(3) + "/" + listed.group(2), text(alpha, R.id.order_detail_date_data));
        assertEquals(listed.group(5), text(alpha, R.id.order_detail_time_data));
        touch(alpha.findViewById(R.id.btn_change_order));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(listed.group(1), ((TextView) dialog.findViewById(R.id.tvOrderNo)).getText().toString());
        assertEquals("100", ((TextView) dialog.findViewById(R.id.edVolume)).getText().toString());
        assertEquals("32.00", ((TextView) dialog.findViewById(R.id.edPrice)).getText().toString());
        ((TextView) dialog.findViewById(R.id.edPrice)).setText("31.50");
        ((TextView) dialog.findViewById(R.id.edPin)).setText("111111");
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals("Your change order has been submitted.", shownMessage(main));
        String broker = ordersAtTheBroker();
        System.out.println("Broker: " + broker);
        assertTrue(broker, broker.matches("(?s).*\"symbol\":\"ALPHA\".*?\"price\":31.5,.*"));
        assertTrue("not reloaded", await(() -> rows(page.eqListView) == 2 && row(1).equals("ALPHA 100 31.50 Open")));
    }

    private int rows(ListView list) {
        return list.getChildCount() - list.getHeaderViewsCount();
    }

    private String row(int index) {
        View row = page.eqListView.getChildAt(page.eqListView.getHeaderViewsCount() + index);
        return text(row, R.id.symbol) + " " + text(row, R.id.volume) + " " + text(row, R.id.price) + " " + text(row, R.id.status);
    }

    /** A tap on an order's row, which opens its details and buttons. */
    private void tapRow(int index) {
        int position = page.eqListView.getHeaderViewsCount() + index;
        page.eqListView.performItemClick(page.eqListView.getChildAt(position), position, 0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private String ordersAtTheBroker() throws Exception {
        return LoginFlow.get("https://" + server.host() + "/api/seos/v3/099/accounts/0500101/orders");
    }

    /** A limit order typed into the Buy/Sell tab's equity form (side page tab, symbol and Enter, volume, price, PIN), confirmed. */
    static void placeOrder(MainActivity main, String side, String symbol, String volume, String price) {
        touch(tab(main.slidingTab.tabContainer, main.getString(R.string.menu_main_buysell)));
        BuySellFragment tab = (BuySellFragment) main.getPageFragment(main.viewpager.getCurrentItem());
        assertTrue(await(() -> !tab.getChildFragmentManager().getFragments().isEmpty()
                && ((BuySellEquityFragment) tab.getChildFragmentManager().getFragments().get(0)).symbolList.contains(symbol)));
        BuySellEquityFragment form = (BuySellEquityFragment) tab.getChildFragmentManager().getFragments().get(0);
        touch(tab(tab.tabLayout.tabStrip, side));
        form.symbolInput.requestFocus();
        form.symbolInput.setText(symbol);
        form.symbolInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        form.symbolInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(await(() -> symbol.equals(form.openPriceText.getText().toString().split(" ")[0])));
        form.volumeInput.setText(volume);
        form.priceInput.setText(price);
        form.pinInput.setText("111111");
        form.sideButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Place Order Submitted!", shownMessage(main));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The Portfolio tab's page at the given page tab (0 Portfolio, 1 Order, 2 Deal Sum), as its tab strip opens it. */
    static Object openPortfolioPage(MainActivity main, int pageTab) {
        touch(tab(main.slidingTab.tabContainer, main.getString(R.string.menu_main_port)));
        PortfolioFragment tab = (PortfolioFragment) main.getPageFragment(main.viewpager.getCurrentItem());
        StreamingSlidingTabLayout strip = tab.findTabLayout(tab.binding);
        touch(strip.tabStrip.getChildAt(pageTab));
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
