package app.buysell;

import static com.brabetix.streaming.LoginFlow.key;
import static com.brabetix.streaming.LoginFlow.reveal;
import static com.brabetix.streaming.LoginFlow.tab;
import static com.brabetix.streaming.LoginFlow.tap;
import static com.brabetix.streaming.LoginFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

/**
 * The Buy/Sell tab's Click page (BuySellFragment2), by finger from the login: a symbol typed into the ladder
 * shows its price levels from the stand-in's book, and a double tap on a buy row places a buy at
 * that price, which the ladder then counts on the row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone tall enough for the ladder's rows under the order form
public class ClickLadderTest {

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
    public void doubleTapOnAPricePlacesTheOrderAndTheRowCountsIt() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        BuySellFragment2 ladder = openLadder(main, "ALPHA");
        // ALPHA's book at the stand-in: offers 34.00 / 33.75 / 33.50 over bids 33.25 / 33.00 / 32.75.
        List<String> prices = new ArrayList<>();
        for (TextView price : ladder.bidPrices) {
            if (price.getText().length() > 0) {
                prices.add(price.getText().toString());
            }
        }
        assertTrue(prices.toString(), prices.containsAll(List.of("34.00", "33.75", "33.50", "33.25", "33.00", "32.75")));
        int row = rowOf(ladder, "33.00");
        assertEquals("320,000", ladder.offerPrices[row].getText().toString());

        reveal(ladder.buyPriceInput);
        type(ladder.buyPriceInput, "100");
        reveal(ladder.buyPinInput);
        type(ladder.buyPinInput, "111111");
        reveal(ladder.buyRows2[row]);
        LoginFlow.doubleTap(ladder.buyRows2[row]);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        int r = row;
        assertTrue("the row counts no order", settle(() -> "1".contentEquals(ladder.buyCountViews[r].getText())));
        assertEquals(View.VISIBLE, ladder.bidRowViews[row].getVisibility());
        String orders = orders(server);
        System.out.println("Broker: " + orders);
        assertTrue(orders, orders.contains("\"symbol\":\"ALPHA\",\"side\":\"Buy\"") && orders.contains("\"price\":33.0,\"qty\":100,")
                && orders.contains("\"status\":\"O\""));
    }

    @Test
    public void aPinTypedInTheDialogThatAsksForItPlacesTheOrder() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        BuySellFragment2 ladder = openLadder(main, "ALPHA");
        int row = rowOf(ladder, "33.00");
        reveal(ladder.buyPriceInput);
        type(ladder.buyPriceInput, "100");
        // No PIN in the form and none saved: the double tap asks for it first.
        reveal(ladder.buyRows2[row]);
        LoginFlow.doubleTap(ladder.buyRows2[row]);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        type(ask.findViewById(R.id.inputText), "111111");
        tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("no order to confirm after the PIN", confirm != ask && confirm.isShowing());
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue("the row counts no order", settle(() -> "1".contentEquals(ladder.buyCountViews[row].getText())));
    }

    @Test
    public void aBidAndAnOfferAtOnePriceShowBothVolumesOnTheirRow() throws Exception {
        // ALPHA's book with its best offer (120,000) at the best bid's price, 33.25 (150,000).
        server.stop();
        JsonObject seed = JsonParser.parseString(Files.readString(Path.of("stubs/server/seed.json"))).getAsJsonObject();
        JsonObject alpha = seed.getAsJsonArray("symbols").get(0).getAsJsonObject();
        alpha.getAsJsonArray("offers").get(0).getAsJsonArray().set(0, new JsonPrimitive(33.25));
        Path file = Files.createTempFile("seed-locked", ".json");
        Files.writeString(file, seed.toString());
        file.toFile().deleteOnExit();
        server = StandInServer.start(0, System.getProperty("javax.net.ssl.trustStore", "target/server-keystore.jks"), file.toString());

        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        BuySellFragment2 ladder = openLadder(main, "ALPHA");
        int row = rowOf(ladder, "33.25");
        assertEquals("150,000", ladder.offerPrices[row].getText().toString());
        assertEquals("120,000", ladder.bidVolumes[row].getText().toString());
    }

    /** Buy/Sell bottom tab, the Click page tab, the symbol typed with Enter; returns the ladder once it shows the symbol's prices. */
    public static BuySellFragment2 openLadder(MainActivity main, String symbol) {
        tap(tab(main.slidingTab.tabContainer, main.getString(R.string.menu_main_buysell)));
        BuySellFragment page = (BuySellFragment) main.getPageFragment(main.viewpager.getCurrentItem());
        tap(tab(page.tabLayout.tabStrip, "Click"));
        assertTrue("the Click page did not open", LoginFlow.await(() -> page.getChildFragmentManager().getFragments().size() > 1));
        BuySellFragment2 ladder = (BuySellFragment2) page.getChildFragmentManager().getFragments().get(1);
        type(ladder.symbolInput, symbol);
        key(ladder.symbolInput, KeyEvent.KEYCODE_ENTER);
        assertEquals(symbol, ladder.symbolInput.getText().toString());
        assertTrue("the ladder shows no prices", LoginFlow.await(() -> ladder.bidPrices[0].getText().length() > 0));
        return ladder;
    }

    /** LoginFlow.await with the clock running: the placed order's push comes 400 ms after its reply. */
    public static boolean settle(BooleanSupplier condition) {
        return LoginFlow.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    public static int rowOf(BuySellFragment2 ladder, String price) {
        for (int i = 0; i < ladder.bidPrices.length; i++) {
            if (price.contentEquals(ladder.bidPrices[i].getText())) {
                return i;
            }
        }
        throw new AssertionError("no row at " + price);
    }

    public static String orders(StandInServer server) throws Exception {
        return LoginFlow.get("https://" + server.host() + "/api/seos/v3/099/accounts/0500101/orders");
    }
}
