package com.brabetix.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.buysell.BuySellEquityFragment;
import app.buysell.BuySellFragment;
import app.session2.Session;
import com.brabetix.streaming.moremenu.PopupAnnouncementImageActivity;
import com.brabetix.streaming.popupactivity.LandingPageActivity;
import com.brabetix.streaming.popupactivity.SenseSuggestionActivity;
import com.brabetix.streaming.template.TopMenuFragment;
import server.StandInServer;

/**
 * The main screen after the login: the results the screens under it publish, the account header
 * with its detail and account sheets, the header strip (TopMenuFragment) and the post-login popups.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static final DecimalFormat MONEY = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));

    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A touch on a bottom tab (TabTouchListener) and the tab's page once it is built. */
    private static <T> T openTab(MainActivity main, int tab, Class<T> page) {
        LoginFlow.tap(main.slidingTab.tabContainer.getChildAt(tab));
        assertTrue(LoginFlow.await(() -> page.isInstance(main.getPageFragment(tab))
                && main.getPageFragment(tab).getView() != null));
        return page.cast(main.getPageFragment(tab));
    }

    private static String latestDialog() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        return dialog.isShowing() ? shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage() : "";
    }

    private static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        assertTrue(LoginFlow.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        return next[0];
    }

    /** The rows a shown list lays out, each row's texts joined. */
    private static List<String> rows(ListView list) {
        assertTrue(LoginFlow.await(() -> list.getChildCount() > 0));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView first = list.getChildAt(i).findViewById(R.id.account_no);
            TextView second = list.getChildAt(i).findViewById(R.id.account_market);
            rows.add(first.getText() + " " + second.getText());
        }
        return rows;
    }

    /** Frames pass while a sheet slides (200 ms). */
    private static void slide() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** The stand-in's account summary of an account (what the header asks for). */
    private JsonObject accountInfo(String frontType, String accountNo) throws Exception {
        return JsonParser.parseString(LoginFlow.get("https://" + server.host() + "/api/" + frontType + "/v3/099/accounts/" + accountNo
                + "/account-info")).getAsJsonObject();
    }

    private String header(MainActivity main) {
        return main.currectAccountNo.getText() + " | " + main.accountLineAvailableLabel.getText() + " "
                + main.accountLineAvailable.getText() + " | " + main.accountCashBalanceLabel.getText() + " "
                + main.accountCashBalance.getText();
    }

    @Test
    public void aResultPublishedOnTheBusIsShownOnTheMainScreen() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        BuySellFragment buySell = openTab(main, Session.getInstance().searchHistory.menuConfig.morePosition, BuySellFragment.class);
        assertTrue(LoginFlow.await(() -> buySell.stockAdapter.getFragment(0) instanceof BuySellEquityFragment
                && buySell.stockAdapter.getFragment(0).getView() != null));
        BuySellEquityFragment form = (BuySellEquityFragment) buySell.stockAdapter.getFragment(0);

        // The order form's result of a buy for a symbol the market does not have.
        LoginFlow.type(form.symbolInput, "ZZZZ");
        LoginFlow.reveal(form.volumeInput);
        LoginFlow.type(form.volumeInput, "100");
        LoginFlow.reveal(form.sideButton);
        LoginFlow.tap(form.sideButton);
        assertTrue(LoginFlow.await(() -> latestDialog().equals("Error! / Symbol not found.")));
        assertEquals("no order reached the broker", "[]", LoginFlow.get("https://" + server.host() + "/api/seos/v3/099/accounts/0500101/orders"));
    }

    @Test
    public void headerShowsTheChosenAccountsFiguresAndItsDetailSheetListsThem() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        assertTrue(LoginFlow.await(() -> !"-".equals(main.accountLineAvailable.getText().toString())));
        // alice's cash account 0500101 as the stand-in sums it up: its line available and its cash balance.
        JsonObject summary = accountInfo("seos", "0500101");
        String line = MONEY.format(summary.get("creditLine").getAsDouble());
        String cash = MONEY.format(summary.get("cashBalance").getAsDouble());
        System.out.println("Header: " + header(main));
        assertEquals("0500101(E) | Line Available " + line + " | Cash Balance " + cash, header(main));

        LoginFlow.tap(main.accountDetailBtn);
        assertEquals(View.VISIBLE, main.accountDetailSheet.getVisibility());
        assertEquals(List.of("Line Available " + line, "Cash Balance " + cash), rows(main.accountDetailListview));
        slide();
        LoginFlow.tap(main.accountInfoClose);
        slide();
        assertEquals(View.GONE, main.accountDetailSheet.getVisibility());
    }

    @Test
    public void choosingTheDerivativesAccountSwitchesTheHeaderAndTheOpenBuySellPage() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        assertTrue(LoginFlow.await(() -> !"-".equals(main.accountLineAvailable.getText().toString())));
        BuySellFragment buySell = openTab(main, Session.getInstance().searchHistory.menuConfig.morePosition, BuySellFragment.class);
        assertTrue(LoginFlow.await(() -> buySell.pager.getAdapter() == buySell.stockAdapter));

        LoginFlow.tap(main.currectAccountNo);
        slide();
        assertEquals(List.of("0500101 E", "0500101D D"), rows(main.accountListListview));
        LoginFlow.tap(main.accountListListview.getChildAt(1));

        // The header asks for the derivatives account's figures: its credit line and excess equity.
        assertTrue(LoginFlow.await(() -> main.accountCashBalanceLabel.getText().toString().equals("Excess Equity")));
        JsonObject summary = accountInfo("dgw", "0500101D");
        System.out.println("Header: " + header(main));
        assertEquals("0500101D(D) | Line Available " + MONEY.format(summary.get("creditLine").getAsDouble())
                + " | Excess Equity " + MONEY.format(summary.get("excessEquity").getAsDouble()), header(main));
        // The Buy/Sell page takes the account change and shows the derivatives forms.
        assertTrue(LoginFlow.await(() -> buySell.pager.getAdapter() == buySell.derivAdapter));
    }

    @Test
    public void headerStripShowsTheMainIndexItsTradeValueHostLastLoginAndTheConnection() throws Exception {
        long loginStart = System.currentTimeMillis() / 1000 * 1000;
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        TopMenuFragment strip = (TopMenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.top_menu);
        assertTrue(LoginFlow.await(() -> strip.indexValueText.getText().length() > 0));

        // The seed's first index (SET) moves with its members' average change; its trade value is theirs.
        JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs/server/seed.json"))).getAsJsonObject();
        JsonObject index = seed.getAsJsonArray("indexes").get(0).getAsJsonObject();
        double ratio = 0;
        double value = 0;
        for (var member : index.getAsJsonArray("members")) {
            for (var symbol : seed.getAsJsonArray("symbols")) {
                JsonObject s = symbol.getAsJsonObject();
                if (s.get("symbol").getAsString().equals(member.getAsString())) {
                    ratio += s.get("last").getAsDouble() / s.get("prevClose").getAsDouble();
                    value += s.get("volume").getAsDouble() * s.get("last").getAsDouble();
                }
            }
        }
        double prevClose = index.get("prevClose").getAsDouble();
        double last = Math.round(prevClose * ratio / index.getAsJsonArray("members").size() * 100) / 100.0;
        System.out.println("Strip: " + strip.indexValueText.getText() + " / " + strip.todayValText.getText());
        assertEquals(MONEY.format(last) + "  +" + MONEY.format(last - prevClose), strip.indexValueText.getText().toString());
        assertEquals(MONEY.format(Math.round(value / 1e4) / 100.0) + " M", strip.todayValText.getText().toString());
        // The host the session trades through (up to its first dot) and the last login the stand-in's reply gave.
        System.out.println("Strip: host " + strip.host.getText() + ", last login " + strip.loginText.getText());
        assertEquals(server.host().substring(0, server.host().indexOf('.')), strip.host.getText().toString());
        long lastLogin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(strip.loginText.getText().toString()).getTime();
        assertTrue(lastLogin >= loginStart && lastLogin <= System.currentTimeMillis());

        // The stand-in offers no push dispatcher, so the connection settles on pull.
        assertTrue(LoginFlow.await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return shadowOf(strip.connection_icon.getDrawable()).getCreatedFromResId() == R.drawable.icon_pull;
        }));
    }

    @Test
    public void postLoginPopupsOpenInTurn() throws Exception {
        // bob has not seen the broker's announcement (alice has, in the seed).
        MainActivity main = LoginFlow.logIn(server, "bob", "bob12345");

        // The announcement item's landing page, which its API says to show.
        Intent landing = nextStarted(main);
        assertEquals(LandingPageActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals("https://" + server.host() + "/page/OpenTFEXAccount", landing.getStringExtra("LANDING_PAGE_URL"));
        LandingPageActivity page = Robolectric.buildActivity(LandingPageActivity.class, landing).setup().get();
        LoginFlow.tap(page.closeButton);
        assertTrue(page.isFinishing());
        shadowOf(main).receiveResult(landing, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        // Then the announcement's image, which shows once loaded.
        Intent image = nextStarted(main);
        assertEquals(PopupAnnouncementImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("https://" + server.host() + "/popupAnnouncement/HolidayNotice.png", image.getStringExtra("IMAGE_URL_EXTRA"));
        PopupAnnouncementImageActivity popup = Robolectric.buildActivity(PopupAnnouncementImageActivity.class, image).setup().get();
        assertTrue(LoginFlow.await(() -> popup.progressBar.getVisibility() == View.GONE));
        LoginFlow.tap(popup.findViewById(R.id.close_btn));
        assertTrue(popup.isFinishing());
        shadowOf(main).receiveResult(image, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());

        // Last, the Sense suggestion (bob has not opened Sense).
        Intent sense = nextStarted(main);
        assertEquals(SenseSuggestionActivity.class.getName(), sense.getComponent().getClassName());
    }
}
