package app.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.buysell.BuySellEquityFragment;
import app.config.ConfigEntry;
import app.quote.QuoteFragment;
import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.popupactivity.PopupBuySellActivity;
import com.brabetix.streaming.popupactivity.RealtimeBigChartActivity;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;
import server.StandInServer;

/**
 * The Realtime tab's Quote page after alice's login: a symbol typed into the search box and Enter
 * show its quote as the stand-in streams it from the seed; the search button's symbol list, the
 * favourites dialog, More info and the long-press popup work from the quote shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class QuoteTest {

    private StandInServer server;
    private QuoteFragment quote;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void tearDown() throws Exception {
        RealtimeTab.close(quote == null ? null : quote.getActivity(), server);
    }

    @Test
    public void typedSymbolsShowTheirQuotes() throws Exception {
        quote = RealtimeTab.open(server, RealtimeTab.QUOTE);
        show("ALPHA", "33.25");
        // seed: ALPHA last 33.25 from a previous close of 33.00, high 33.50, low 32.75, 12.5 M shares;
        // ceiling and floor +-30% of the previous close.
        assertEquals("ALPHA | Alpha Public Company | 33.25 | +0.25 (+0.76%)", header());
        View detail = quote.detailRecycler.getChildAt(0);
        assertEquals("33.50 32.75 42.90 23.10 12,500,000",
                RealtimeTab.text(detail, R.id.rt_quote_symbol_high_value) + " " + RealtimeTab.text(detail, R.id.rt_quote_symbol_low_value)
                        + " " + RealtimeTab.text(detail, R.id.rt_quote_symbol_ceiling_value) + " " + RealtimeTab.text(detail, R.id.rt_quote_symbol_floor_value)
                        + " " + RealtimeTab.text(detail, R.id.rt_quote_symbol_vol_value));

        // The next symbol replaces it; the key's release does not submit the cleared box again.
        show("BETA", "14.30");
        assertEquals("BETA | Beta Bank | 14.30 | +0.10 (+0.70%)", header());
        assertEquals("", quote.searchInput.getText().toString());
    }

    @Test
    public void unknownSymbolShowsTheAppsMessageAndKeepsTheQuote() throws Exception {
        quote = RealtimeTab.open(server, RealtimeTab.QUOTE);
        show("ALPHA", "33.25");
        RealtimeTab.typeAndEnter(quote.searchInput, "ZZZ");
        AlertDialog[] alert = new AlertDialog[1];
        assertTrue(RealtimeTab.await(() -> (alert[0] = ShadowAlertDialog.getLatestAlertDialog()) != null));
        assertEquals("Symbol not found.", shadowOf(alert[0]).getMessage().toString());
        assertEquals("ALPHA | Alpha Public Company | 33.25 | +0.25 (+0.76%)", header());
    }

    /** The search button lists the session's catalogue of symbols; a picked one is quoted. */
    @Test
    public void searchButtonListsTheCatalogueAndThePickedSymbolIsQuoted() throws Exception {
        quote = RealtimeTab.open(server, RealtimeTab.QUOTE);
        MainActivity main = (MainActivity) quote.getActivity();
        ActivityController<MainActivity> mainScreen = RealtimeTab.lifecycle(main);
        LoginFlow.tap(quote.searchButton);
        Intent next = shadowOf(main).getNextStartedActivity();
        mainScreen.pause().stop();
        ActivityController<SymbolSelectorActivity> selector = Robolectric.buildActivity(SymbolSelectorActivity.class, next).setup();
        ListView list = selector.get().symbolListView;
        // The login's instrument lists (service 12): the seed's stocks, indexes, sectors and industries,
        // futures and option series.
        assertEquals("[.SET, .SET50, ALPHA, ALPHAZ26, BANK, BETA, DELTA, DELTAZ26, ENERG, EPSILON, FINCIAL, GAMMA, RESOURC, S50H27, S50Z26,"
                + " S50Z26C875, S50Z26C900, S50Z26C925, S50Z26P875, S50Z26P900, S50Z26P925, SERVICE, TRANS]",
                rows(list).toString());
        LoginFlow.type(selector.get().symbolSearch, "DEL");
        assertEquals("[DELTA, DELTAZ26]", rows(list).toString());
        LoginFlow.tap(list.getChildAt(0));
        assertTrue(selector.get().isFinishing());
        selector.pause().stop().destroy();
        mainScreen.restart().resume();
        assertTrue(RealtimeTab.await(() -> "52.50".contentEquals(quote.lastPriceText.getText())));
        assertEquals("DELTA | Delta Power | 52.50 | +0.50 (+0.96%)", header());
    }

    /** Favourites: the quoted symbol is put into another group; Close saves that group at the broker. */
    @Test
    public void favouritesDialogAddsTheSymbolToAGroupAndTheBrokerKeepsIt() throws Exception {
        quote = RealtimeTab.open(server, RealtimeTab.QUOTE);
        show("ALPHA", "33.25");
        LoginFlow.tap(quote.favoriteButton);
        DialogFragment dialog = dialog("FavoriteDialog");
        RecyclerView groups = dialog.getView().findViewById(R.id.rv_favorite);
        assertEquals("My Favourite (3/50) Energy (2/50) Close", RealtimeTab.texts(dialog.getView()));
        LoginFlow.tap(groups.getChildAt(1).findViewById(R.id.layoutFavorite));
        RealtimeTab.settle(2);
        assertEquals("Energy (3/50)", RealtimeTab.text(groups.getChildAt(1), R.id.tvTitleName));
        LoginFlow.tap(dialog.getView().findViewById(R.id.close_button));
        assertTrue("not saved", RealtimeTab.await(() -> RealtimeTab.favourites(server).contains("Energy=[DELTA, EPSILON, ALPHA]")));
        assertTrue(RealtimeTab.favourites(server), RealtimeTab.favourites(server).contains("My Favourite=[ALPHA, BETA, GAMMA]"));
    }

    /** More info lists the symbol's web links; a link opens the web page for the quoted symbol. */
    @Test
    public void moreInfoOpensTheStockInfoPageOfTheSymbol() throws Exception {
        quote = RealtimeTab.open(server, RealtimeTab.QUOTE);
        show("ALPHA", "33.25");
        LoginFlow.tap(quote.moreButton);
        DialogFragment dialog = dialog("MoreInfoDialog");
        assertEquals("ESG Info Stock Info Close", RealtimeTab.texts(dialog.getView()));
        RecyclerView links = dialog.getView().findViewById(R.id.rv_more_info);
        LoginFlow.tap(links.getChildAt(1).findViewById(R.id.layoutMoreInfo));
        Intent page = shadowOf(quote.getActivity()).getNextStartedActivity();
        assertEquals("https://" + server.host() + "/settrade-website-redirect/equities/stock-info/ALPHA",
                ((ConfigEntry) page.getSerializableExtra("webviewData")).key);
    }

    /**
     * A tap on the quote page's intraday chart opens the big chart of the symbol with its figures; 1M, 3M, 6M
     * and 1Y draw the seed's daily history: the period's points, the change from its first close, its high and
     * low with today's, its volume with today's. DELTA typed into the chart's box, then the same.
     */
    @Test
    public void chartOpensTheBigChartWhoseRangesDrawTheSymbolsHistory() throws Exception {
        RealtimeBigChartActivity big = openAlphasBigChart();
        assertTrue(RealtimeTab.await(() -> "33.25".contentEquals(big.txtLast.getText()) && big.intradayChart.hasVisibleData()));
        assertEquals("ALPHA 33.25 +0.25 33.50 32.75 12,500,000", figures(big));
        // seed history of ALPHA: 20, 10 and 1 days ago in the month; 75 and 45 more in three months, ...
        assertEquals("3 ALPHA 33.25 +0.50 (+1.53%) 33.50 32.25 48,000,000", range(big, big.hist1mButton));
        assertEquals("5 ALPHA 33.25 +1.25 (+3.91%) 33.50 31.50 71,800,000", range(big, big.hist3mButton));
        assertEquals("7 ALPHA 33.25 +2.50 (+8.13%) 33.50 30.50 93,300,000", range(big, big.hist6mButton));
        assertEquals("9 ALPHA 33.25 +4.75 (+16.67%) 33.50 28.00 113", range(big, big.hist1yButton));

        RealtimeTab.typeAndEnter(big.symbolInput, "DELTA");
        assertTrue(RealtimeTab.await(() -> "52.50".contentEquals(big.txtLast.getText()) && big.historicalChart.points.size() == 9));
        assertEquals("9 DELTA 52.50 +8.50 (+19.32%) 53.00 43.50 60,900,000", range(big, big.hist1yButton));
        assertEquals("3 DELTA 52.50 +1.25 (+2.44%) 53.00 50.75 25,800,000", range(big, big.hist1mButton));
        assertEquals("5 DELTA 52.50 +2.50 (+5.00%) 53.00 49.50 38,100,000", range(big, big.hist3mButton));
        assertEquals("7 DELTA 52.50 +5.00 (+10.53%) 53.00 47.00 50,100,000", range(big, big.hist6mButton));
    }

    /** A symbol the catalogue lacks typed into the big chart's box is refused; the chart stays on ALPHA and its 1M range draws. */
    @Test
    public void aRefusedSymbolKeepsTheBigChartOnItsSymbol() throws Exception {
        RealtimeBigChartActivity big = openAlphasBigChart();
        assertTrue(RealtimeTab.await(() -> "33.25".contentEquals(big.txtLast.getText())));
        LoginFlow.tap(big.symbolInput);
        RealtimeTab.typeAndEnter(big.symbolInput, "NOSUCH");
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Symbol not found.", shadowOf(refused).getMessage().toString());
        LoginFlow.tap(refused.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("3 ALPHA 33.25 +0.50 (+1.53%) 33.50 32.25 48,000,000", range(big, big.hist1mButton));
    }

    /**
     * A long press on the quote opens the symbol popup (EPSILON's figures, seed); its Buy at the best bid opens
     * the Buy/Sell form with EPSILON and the bid's price.
     */
    @Test
    public void longPressOpensThePopupWhoseBuyAtTheBidFillsTheForm() throws Exception {
        quote = RealtimeTab.open(server, RealtimeTab.QUOTE);
        show("EPSILON", "4.06");
        MainActivity main = (MainActivity) quote.getActivity();
        ActivityController<MainActivity> mainScreen = RealtimeTab.lifecycle(main);
        LoginFlow.longPress(quote.detailRecycler.getChildAt(0).findViewById(R.id.quoteAllDetail));
        Intent next = shadowOf(main).getNextStartedActivity();
        mainScreen.pause();
        RealtimeTab.settle(5);
        ActivityController<PopupBuySellActivity> popupScreen = Robolectric.buildActivity(PopupBuySellActivity.class, next).setup();
        PopupBuySellActivity popup = popupScreen.get();
        mainScreen.stop();
        assertTrue(RealtimeTab.await(() -> "4.08".contentEquals(popup.bestOfferText.getText())));
        // seed: last 4.06 from a previous close of 4.10, best bid 4.06, best offer 4.08.
        assertEquals("EPSILON 4.06 -0.04 (-0.98%) 4.06 4.08", popup.symbolText.getText() + " " + popup.priceText.getText()
                + " " + popup.changeText.getText() + " " + popup.bestBidText.getText() + " " + popup.bestOfferText.getText());
        assertEquals("Buy Sell", RealtimeTab.text(popup.bestBidRow, R.id.best_bid_buy) + " " + RealtimeTab.text(popup.bestBidRow, R.id.best_bid_sell));
        LoginFlow.tap(popup.findViewById(R.id.best_bid_buy));
        assertTrue(popup.isFinishing());
        Intent result = shadowOf(popup).getResultIntent();
        popupScreen.pause().stop().destroy();
        shadowOf(main).receiveResult(next, shadowOf(popup).getResultCode(), result);
        mainScreen.restart().resume();
        View tab = main.slidingTab.tabContainer.getChildAt(main.viewpager.getCurrentItem());
        assertEquals("Buy/Sell", RealtimeTab.text(tab, R.id.bottom_icon_label));
        BuySellEquityFragment form = RealtimeTab.orderForm(main);
        assertTrue(form.priceInput.getText().toString(), RealtimeTab.await(() -> "4.06".contentEquals(form.priceInput.getText())));
        assertEquals("EPSILON Buy 4.06", form.symbolInput.getText() + " " + form.sideButton.getText() + " " + form.priceInput.getText());
    }

    /**
     * ALPHA's %Buy / %Sell section: the stand-in gives side percents to the symbol's group only (the sector's and the
     * market's are all 0, their volumes not). A group whose percents are all 0 shows thin buy and sell bars, so every
     * group's buy and sell bars show; the non-side bars, at 0, stay hidden.
     */
    @Test
    public void percentGroupsWithNoSplitShowThinBuyAndSellBars() throws Exception {
        quote = RealtimeTab.open(server, RealtimeTab.QUOTE);
        show("ALPHA", "33.25");
        View[] section = new View[1];
        for (int i = 0; i < 20 && section[0] == null; i++) {
            for (int c = 0; c < quote.detailRecycler.getChildCount(); c++) {
                View row = quote.detailRecycler.getChildAt(c);
                if (row.findViewById(R.id.rt_quote_sector_percent_buy_value) != null) {
                    section[0] = row;
                }
            }
            if (section[0] == null) {
                LoginFlow.drag(quote.detailRecycler, -300);
            }
        }
        assertNotNull("no %Buy / %Sell section", section[0]);
        LoginFlow.reveal(section[0]);
        // symbol, sector and market: buy, sell and non-side bars, V where shown
        assertTrue(RealtimeTab.await(() -> !"---------".equals(bars(section[0]))));
        assertEquals("VV-VV-VV-", bars(section[0]));
    }

    private static String bars(View section) {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[] {R.id.rt_quote_symbol_percent_buy_value, R.id.rt_quote_symbol_percent_sell_value,
                R.id.rt_quote_symbol_percent_non_side_value, R.id.rt_quote_sector_percent_buy_value, R.id.rt_quote_sector_percent_sell_value,
                R.id.rt_quote_sector_percent_non_side_value, R.id.rt_quote_market_percent_buy_value, R.id.rt_quote_market_percent_sell_value,
                R.id.rt_quote_market_percent_non_side_value}) {
            shown.append(section.findViewById(id).getVisibility() == View.VISIBLE ? 'V' : '-');
        }
        return shown.toString();
    }

    /** The range's button tapped: the points the chart draws, then the symbol and the range's figures. */
    static String range(RealtimeBigChartActivity big, View button) throws Exception {
        LoginFlow.tap(button);
        // The first range waits for the history's pull; the others filter the history already held.
        assertTrue(RealtimeTab.await(() -> !big.historicalChart.points.isEmpty() && big.txtVol.length() > 0));
        return big.historicalChart.points.size() + " " + figures(big);
    }

    /** bob's quote page on ALPHA; a tap on its intraday chart opens the big chart, shown over the stopped main screen. */
    private RealtimeBigChartActivity openAlphasBigChart() throws Exception {
        quote = RealtimeTab.open(server, "bob", "bob12345", RealtimeTab.QUOTE);
        show("ALPHA", "33.25");
        MainActivity main = (MainActivity) quote.getActivity();
        ActivityController<MainActivity> mainScreen = RealtimeTab.lifecycle(main);
        View[] chart = new View[1];
        assertTrue(RealtimeTab.await(() -> (chart[0] = quote.detailRecycler.findViewById(R.id.intraday_chart)) != null));
        LoginFlow.reveal(chart[0]);
        LoginFlow.tap(chart[0]);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RealtimeBigChartActivity.class.getName(), next.getComponent().getClassName());
        mainScreen.pause().stop();
        return Robolectric.buildActivity(RealtimeBigChartActivity.class, next).setup().get();
    }

    private static String figures(RealtimeBigChartActivity big) {
        return big.symbolInput.getText() + " " + big.txtLast.getText() + " " + big.txtChg.getText() + " " + big.txtHigh.getText()
                + " " + big.txtLow.getText() + " " + big.txtVol.getText();
    }

    private void show(String symbol, String last) throws Exception {
        RealtimeTab.typeAndEnter(quote.searchInput, symbol);
        assertTrue(symbol + " not shown: " + header(), RealtimeTab.await(() -> last.contentEquals(quote.lastPriceText.getText())
                && quote.detailRecycler.getChildCount() > 0));
    }

    private String header() {
        return quote.symbolText.getText() + " | " + quote.fullNameText.getText() + " | " + quote.lastPriceText.getText()
                + " | " + quote.percentChangeText.getText();
    }

    private DialogFragment dialog(String tag) throws InterruptedException {
        DialogFragment[] shown = new DialogFragment[1];
        assertTrue(tag, RealtimeTab.await(() -> (shown[0] = (DialogFragment) quote.getParentFragmentManager().findFragmentByTag(tag)) != null
                && shown[0].getView() != null));
        return shown[0];
    }

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String row = (String) list.getAdapter().getItem(i);
            if (!row.contains("thisIsheader^")) {
                rows.add(row);
            }
        }
        return rows;
    }
}
