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
        quote.searchButton.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        mainScreen.pause().stop();
        ActivityController<SymbolSelectorActivity> selector = Robolectric.buildActivity(SymbolSelectorActivity.class, next).setup();
        ListView list = selector.get().symbolListView;
        // The login's instrument lists (service 12): the seed's stocks, indexes, sectors and industries,
        // futures and option series.
        assertEquals("[ALPHA, ALPHAZ26, BANK, BETA, DELTA, DELTAZ26, ENERG, EPSILON, FINCIAL, GAMMA, RESOURC, S50H27, S50Z26,"
                + " S50Z26C875, S50Z26C900, S50Z26C925, S50Z26P875, S50Z26P900, S50Z26P925, SERVICE, SET, SET50, TRANS]",
                rows(list).toString());
        selector.get().symbolSearch.setText("DEL");
        assertEquals("[DELTA, DELTAZ26]", rows(list).toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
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
        quote.favoriteButton.performClick();
        DialogFragment dialog = dialog("FavoriteDialog");
        RecyclerView groups = dialog.getView().findViewById(R.id.rv_favorite);
        assertEquals("My Favourite (3/50) Energy (2/50) Close", RealtimeTab.texts(dialog.getView()));
        groups.getChildAt(1).findViewById(R.id.layoutFavorite).performClick();
        RealtimeTab.settle(2);
        assertEquals("Energy (3/50)", RealtimeTab.text(groups.getChildAt(1), R.id.tvTitleName));
        dialog.getView().findViewById(R.id.close_button).performClick();
        assertTrue("not saved", RealtimeTab.await(() -> RealtimeTab.favourites(server).contains("Energy=[DELTA, EPSILON, ALPHA]")));
        assertTrue(RealtimeTab.favourites(server), RealtimeTab.favourites(server).contains("My Favourite=[ALPHA, BETA, GAMMA]"));
    }

    /** More info lists the symbol's web links; a link opens the web page for the quoted symbol. */
    @Test
    public void moreInfoOpensTheStockInfoPageOfTheSymbol() throws Exception {
        quote = RealtimeTab.open(server, RealtimeTab.QUOTE);
        show("ALPHA", "33.25");
        quote.moreButton.performClick();
        DialogFragment dialog = dialog("MoreInfoDialog");
        assertEquals("ESG Info Stock Info Close", RealtimeTab.texts(dialog.getView()));
        RecyclerView links = dialog.getView().findViewById(R.id.rv_more_info);
        links.getChildAt(1).findViewById(R.id.layoutMoreInfo).performClick();
        Intent page = shadowOf(quote.getActivity()).getNextStartedActivity();
        assertEquals("https://" + server.host() + "/settrade-website-redirect/equities/stock-info/ALPHA",
                ((ConfigEntry) page.getSerializableExtra("webviewData")).key);
    }

    /** By finger: the More info icon beside the symbol opens its links; the Stock Info row opens that page. */
    @Test
    public void moreInfoIconOpensTheLinksByFinger() throws Exception {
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

    /** A tap on the quote page's intraday chart opens the big chart of the symbol with its figures and chart. */
    @Test
    public void chartOpensTheBigChartOfTheSymbol() throws Exception {
        quote = RealtimeTab.open(server, RealtimeTab.QUOTE);
        show("ALPHA", "33.25");
        MainActivity main = (MainActivity) quote.getActivity();
        ActivityController<MainActivity> mainScreen = RealtimeTab.lifecycle(main);
        View[] chart = new View[1];
        assertTrue(RealtimeTab.await(() -> (chart[0] = quote.detailRecycler.findViewById(R.id.intraday_chart)) != null));
        chart[0].performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RealtimeBigChartActivity.class.getName(), next.getComponent().getClassName());
        mainScreen.pause().stop();
        RealtimeBigChartActivity big = Robolectric.buildActivity(RealtimeBigChartActivity.class, next).setup().get();
        assertTrue(RealtimeTab.await(() -> "33.25".contentEquals(big.txtLast.getText()) && big.intradayChart.hasVisibleData()));
        assertEquals("ALPHA 33.25 +0.25 33.50 32.75 12,500,000", big.symbolInput.getText() + " " + big.txtLast.getText() + " "
                + big.txtChg.getText() + " " + big.txtHigh.getText() + " " + big.txtLow.getText() + " " + big.txtVol.getText());
    }

    /** A long press on the quote opens the symbol popup; its quick buy at the best bid opens Buy/Sell. */
    @Test
    public void longPressOpensThePopupWhoseQuickBuyOpensBuySell() throws Exception {
        quote = RealtimeTab.open(server, RealtimeTab.QUOTE);
        show("ALPHA", "33.25");
        MainActivity main = (MainActivity) quote.getActivity();
        ActivityController<MainActivity> mainScreen = RealtimeTab.lifecycle(main);
        quote.detailRecycler.getChildAt(0).findViewById(R.id.quoteAllDetail).performLongClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        mainScreen.pause();
        RealtimeTab.settle(5);
        ActivityController<PopupBuySellActivity> popupScreen = Robolectric.buildActivity(PopupBuySellActivity.class, next).setup();
        PopupBuySellActivity popup = popupScreen.get();
        mainScreen.stop();
        assertTrue(RealtimeTab.await(() -> "33.50".contentEquals(popup.bestOfferText.getText())));
        // seed: best bid 33.25, best offer 33.50.
        assertEquals("ALPHA 33.25 +0.25 (+0.76%) 33.25 33.50", popup.symbolText.getText() + " " + popup.priceText.getText()
                + " " + popup.changeText.getText() + " " + popup.bestBidText.getText() + " " + popup.bestOfferText.getText());
        assertEquals("Buy Sell", RealtimeTab.text(popup.bestBidRow, R.id.best_bid_buy) + " " + RealtimeTab.text(popup.bestBidRow, R.id.best_bid_sell));
        popup.findViewById(R.id.best_bid_buy).performClick();
        assertTrue(popup.isFinishing());
        Intent result = shadowOf(popup).getResultIntent();
        assertEquals("ALPHA 33.25", result.getStringExtra("Symbol") + " " + result.getStringExtra("price"));
        popupScreen.pause().stop().destroy();
        shadowOf(main).receiveResult(next, shadowOf(popup).getResultCode(), result);
        mainScreen.restart().resume();
        RealtimeTab.settle(2);
        View tab = main.slidingTab.tabContainer.getChildAt(main.viewpager.getCurrentItem());
        assertEquals("Buy/Sell", RealtimeTab.text(tab, R.id.bottom_icon_label));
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
