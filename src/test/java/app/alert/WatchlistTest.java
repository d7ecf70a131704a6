package app.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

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
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowViewGroup;

import alert.criteria.MoreTab;
import app.buysell.BuySellEquityFragment;
import app.marketdata2.DataItem;
import app.marketdata2.LazyHolder;
import app.popup.QuoteViewHolder;
import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.popupactivity.CategoryListActivity;
import com.brabetix.streaming.popupactivity.PopupBuySellActivity;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;
import com.brabetix.streaming.template.TopMenuFragment;
import server.StandInServer;

/**
 * The Realtime tab's Watch page after the login: the category's symbols with the prices the
 * stand-in streams; Edit -> Add a symbol from the catalogue, remove a row, Done saves the list at
 * the broker; an empty name is refused; the category picker switches to another list; a row's
 * long press opens the symbol popup, whose quick order hands the symbol and price to Buy/Sell; a Sense
 * ranking notice's Watch opens the page on its ranking list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", shadows = {WatchlistTest.PlainTabHost.class, WatchlistTest.PlainTabSpec.class})
public class WatchlistTest {

    /**
     * The picker's TabHost as the phone runs it: Robolectric's TabHost shadow keeps the tab indicators out of
     * the TabWidget, with no click listener, so no finger could switch its tabs; this plain one lets TabHost run.
     */
    @Implements(TabHost.class)
    public static class PlainTabHost extends ShadowViewGroup {
    }

    /** Its tab spec, which hands the real TabHost its indicator and content. */
    @Implements(TabHost.TabSpec.class)
    public static class PlainTabSpec {
    }

    private StandInServer server;
    private RealtimeWatchFragment watch;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void tearDown() throws Exception {
        RealtimeTab.close(watch == null ? null : watch.getActivity(), server);
    }

    @Test
    public void watchPageListsTheCategorysSymbolsWithStreamedPrices() throws Exception {
        watch = RealtimeTab.open(server, RealtimeTab.WATCH);
        // Alice's "My Favourite" list, the category the login selects (seed favourites).
        assertTrue(RealtimeTab.await(() -> rows().equals(List.of("ALPHA", "BETA", "GAMMA")) && !row(1).openPrice.getText().toString().isEmpty()));
        // Last price and change of the price snapshot (seed: ALPHA last 33.25, previous close 33.00; BETA 14.30, 14.20).
        assertEquals("ALPHA 33.25 +0.25", figures(0));
        assertEquals("BETA 14.30 +0.10", figures(1));
        assertEquals("My Favourite", watch.categoryText.getText().toString());
    }

    /** bob: Edit, Add: "EPS" typed into the catalogue's search, EPSILON picked; BETA deleted; Done saves the list. */
    @Test
    public void editAddsASymbolRemovesARowAndTheBrokerKeepsTheList() throws Exception {
        watch = RealtimeTab.open(server, "bob", "bob12345", RealtimeTab.WATCH);
        assertTrue(RealtimeTab.await(() -> rows().equals(List.of("BETA", "DELTA")) && !row(1).openPrice.getText().toString().isEmpty()));
        assertEquals("BETA 14.30 +0.10", figures(0));
        assertEquals("DELTA 52.50 +0.50", figures(1));
        MainActivity main = (MainActivity) watch.getActivity();
        ActivityController<MainActivity> mainScreen = RealtimeTab.lifecycle(main);
        LoginFlow.tap(watch.editButton);
        LoginFlow.tap(watch.addButton);
        Intent next = shadowOf(main).getNextStartedActivity();
        mainScreen.pause().stop();
        ActivityController<SymbolSelectorActivity> selector = Robolectric.buildActivity(SymbolSelectorActivity.class, next).setup();
        LoginFlow.type(selector.get().symbolSearch, "EPS");
        ListView list = selector.get().symbolListView;
        assertEquals("EPSILON", list.getAdapter().getItem(0));
        LoginFlow.tap(list.getChildAt(0));
        assertTrue(selector.get().isFinishing());
        selector.pause().stop().destroy();
        mainScreen.restart().resume();
        assertTrue(RealtimeTab.await(() -> rows().equals(List.of("BETA", "DELTA", "EPSILON"))));
        assertTrue(watch.isEditMode());

        // A row's delete icon, then its Delete label.
        LoginFlow.tap(row(0).actionIcon);
        RealtimeTab.settle(1);
        assertEquals("Delete", row(0).selectedLabel.getText().toString());
        LoginFlow.tap(row(0).selectedLabel);
        assertEquals(List.of("DELTA", "EPSILON"), rows());

        LoginFlow.tap(watch.doneButton);
        assertFalse(watch.isEditMode());
        assertTrue(RealtimeTab.favourites(server), RealtimeTab.await(() -> RealtimeTab.favourites(server).contains("My Favourite=[DELTA, EPSILON]")));
    }

    /** bob: Edit, Add: "EPS" typed into the catalogue's search with its index bar, Enter takes the one match. */
    @Test
    public void enterInTheSearchPicksTheOnlyMatch() throws Exception {
        watch = RealtimeTab.open(server, "bob", "bob12345", RealtimeTab.WATCH);
        assertTrue(RealtimeTab.await(() -> rows().equals(List.of("BETA", "DELTA"))));
        MainActivity main = (MainActivity) watch.getActivity();
        ActivityController<MainActivity> mainScreen = RealtimeTab.lifecycle(main);
        LoginFlow.tap(watch.editButton);
        LoginFlow.tap(watch.addButton);
        Intent next = shadowOf(main).getNextStartedActivity();
        mainScreen.pause().stop();
        ActivityController<SymbolSelectorActivity> selector = Robolectric.buildActivity(SymbolSelectorActivity.class, next).setup();
        LoginFlow.tap(selector.get().symbolSearch);
        LoginFlow.type(selector.get().symbolSearch, "EPS");
        LoginFlow.key(selector.get().symbolSearch, android.view.KeyEvent.KEYCODE_ENTER);
        assertTrue(selector.get().isFinishing());
        selector.pause().stop().destroy();
        mainScreen.restart().resume();
        assertTrue(RealtimeTab.await(() -> rows().equals(List.of("BETA", "DELTA", "EPSILON"))));
    }

    @Test
    public void emptyNameIsRefusedAndTheListStaysInEditing() throws Exception {
        watch = RealtimeTab.open(server, RealtimeTab.WATCH);
        LoginFlow.tap(watch.editButton);
        assertEquals("My Favourite", watch.categoryEdit.getText().toString());
        LoginFlow.type(watch.categoryEdit, "");
        LoginFlow.tap(watch.doneButton);
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please enter a favourite name.", shadowOf(alert).getMessage().toString());
        assertTrue(watch.isEditMode());
        // The seed's name (it has a space) is taken again.
        LoginFlow.tap(alert.getButton(DialogInterface.BUTTON_POSITIVE));
        LoginFlow.type(watch.categoryEdit, "My Favourite");
        LoginFlow.tap(watch.doneButton);
        assertFalse(watch.isEditMode());
        assertEquals("My Favourite", watch.categoryText.getText().toString());
    }

    /**
     * The category picker: Energy from the Favourite tab, then the broker's own list there (seed), which the user
     * cannot edit, then .SET50 from the SET tab (a service-12 list).
     */
    @Test
    public void categoryPickerSwitchesToEnergyAndToAnIndex() throws Exception {
        watch = RealtimeTab.open(server, RealtimeTab.WATCH);
        assertTrue(RealtimeTab.await(() -> rows().size() == 3));
        pick(0, "Energy");
        assertTrue(RealtimeTab.await(() -> rows().equals(List.of("DELTA", "EPSILON"))));
        assertEquals("Energy", watch.categoryText.getText().toString());
        pick(0, "Broker Favourite");
        assertTrue(RealtimeTab.await(() -> rows().equals(List.of("GAMMA", "EPSILON"))));
        assertEquals(View.GONE, watch.editButton.getVisibility());
        pick(1, ".SET50");
        // seed: SET50's members.
        assertTrue(RealtimeTab.await(() -> rows().equals(List.of("ALPHA", "GAMMA", "DELTA"))));
        assertEquals(".SET50", watch.categoryText.getText().toString());
    }

    /**
     * erin's top-gainer notice in the inbox (the header's bell): its Watch opens this page on the SET tab's
     * ".Top Gainer", the seed's risers by percent change (DELTA +0.96%, ALPHA +0.76%, BETA +0.70%; GAMMA, EPSILON fell).
     */
    @Test
    public void topGainerNoticesWatchListsTheGainers() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "erin", "erin1234");
        MoreTab.touch(((TopMenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.top_menu)).notifyIcon);
        View inbox = MoreTab.page(main, 3).getView().findViewById(R.id.noti_list);
        assertTrue(RealtimeTab.await(() -> MoreTab.find(inbox, "Watch") != null));
        MoreTab.tap(inbox, "Watch");
        assertTrue(RealtimeTab.await(() -> main.getPageFragment(main.viewpager.getCurrentItem()) instanceof RealtimeTabFragment));
        RealtimeTabFragment realtime = (RealtimeTabFragment) main.getPageFragment(main.viewpager.getCurrentItem());
        assertTrue(RealtimeTab.await(() -> realtime.viewPager.getCurrentItem() == RealtimeTab.WATCH
                && (watch = (RealtimeWatchFragment) realtime.adapter.getFragment(RealtimeTab.WATCH)) != null && watch.getView() != null
                && rows().equals(List.of("DELTA", "ALPHA", "BETA"))));
        assertEquals(".Top Gainer", watch.categoryText.getText().toString());
    }

    /** The SET tab's other rankings, by the seed's figures: losers (falling only), most active by value and volume, swing. */
    @Test
    public void rankingListsOrderTheSeedsStocksByTheirFigures() throws Exception {
        watch = RealtimeTab.open(server, RealtimeTab.WATCH);
        assertTrue(RealtimeTab.await(() -> rows().size() == 3));
        pick(1, ".Top Loser"); // EPSILON -0.98%, GAMMA -0.42%; the rest rose
        assertTrue(RealtimeTab.await(() -> rows().equals(List.of("EPSILON", "GAMMA"))));
        pick(1, ".Most Active Value"); // volume x last: 490M, 416M, 352M, 119M, 9M
        assertTrue(RealtimeTab.await(() -> rows().equals(List.of("GAMMA", "ALPHA", "DELTA", "BETA", "EPSILON"))));
        pick(1, ".Most Active Volume");
        assertTrue(RealtimeTab.await(() -> rows().equals(List.of("ALPHA", "BETA", "DELTA", "GAMMA", "EPSILON"))));
        pick(1, ".Top Swing"); // (high - low) / previous close: 2.44%, 2.40%, 2.27%, 2.11%, 1.67%
        assertTrue(RealtimeTab.await(() -> rows().equals(List.of("EPSILON", "DELTA", "ALPHA", "BETA", "GAMMA"))));
    }

    /**
     * bob's long press on DELTA: the popup's last, change, best bid and offer (seed); Sell at the offer
     * opens the Buy/Sell form's Sell page with DELTA and the offer's price.
     */
    @Test
    public void popupsSellAtTheOfferFillsTheFormsPrice() throws Exception {
        watch = RealtimeTab.open(server, "bob", "bob12345", RealtimeTab.WATCH);
        assertTrue(RealtimeTab.await(() -> rows().equals(List.of("BETA", "DELTA")) && !row(1).openPrice.getText().toString().isEmpty()));
        MainActivity main = (MainActivity) watch.getActivity();
        ActivityController<MainActivity> mainScreen = RealtimeTab.lifecycle(main);
        LoginFlow.longPress(row(1).itemView);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PopupBuySellActivity.class.getName(), next.getComponent().getClassName());
        mainScreen.pause();
        ActivityController<PopupBuySellActivity> popupScreen = Robolectric.buildActivity(PopupBuySellActivity.class, next).setup();
        PopupBuySellActivity popup = popupScreen.get();
        mainScreen.stop();
        assertTrue(RealtimeTab.await(() -> "52.75".contentEquals(popup.bestOfferText.getText())));
        assertEquals("DELTA 52.50 +0.50 (+0.96%) 52.50 52.75", popup.symbolText.getText() + " " + popup.priceText.getText()
                + " " + popup.changeText.getText() + " " + popup.bestBidText.getText() + " " + popup.bestOfferText.getText());
        LoginFlow.tap(popup.findViewById(R.id.best_offer_sell));
        assertTrue(popup.isFinishing());
        Intent result = shadowOf(popup).getResultIntent();
        popupScreen.pause().stop().destroy();
        shadowOf(main).receiveResult(next, shadowOf(popup).getResultCode(), result);
        mainScreen.restart().resume();
        BuySellEquityFragment form = RealtimeTab.orderForm(main);
        assertTrue(form.priceInput.getText().toString(), RealtimeTab.await(() -> "52.75".contentEquals(form.priceInput.getText())));
        assertEquals("DELTA Sell 52.75", form.symbolInput.getText() + " " + form.sideButton.getText() + " " + form.priceInput.getText());
    }

    /** The category name opens the picker; the tab and then its named row are tapped; back on the page. */
    private void pick(int tabIndex, String name) throws Exception {
        MainActivity main = (MainActivity) watch.getActivity();
        ActivityController<MainActivity> mainScreen = RealtimeTab.lifecycle(main);
        LoginFlow.tap(watch.categoryText);
        Intent next = shadowOf(main).getNextStartedActivity();
        mainScreen.pause().stop();
        ActivityController<CategoryListActivity> picker = Robolectric.buildActivity(CategoryListActivity.class, next).setup();
        LoginFlow.tap(picker.get().tabHost.getTabWidget().getChildTabViewAt(tabIndex));
        ListView list = picker.get().tabHost.getCurrentView().findViewById(R.id.category_view_list);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((DataItem) list.getAdapter().getItem(i)).name)) {
                row = i;
            }
        }
        LoginFlow.reveal(list.getChildAt(row - list.getFirstVisiblePosition()));
        LoginFlow.tap(list.getChildAt(row - list.getFirstVisiblePosition()));
        assertTrue(picker.get().isFinishing());
        picker.pause().stop().destroy();
        mainScreen.restart().resume();
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (Object item : watch.adapter.items) {
            rows.add(((LazyHolder) item).key);
        }
        return rows;
    }

    private QuoteViewHolder row(int position) {
        return (QuoteViewHolder) watch.watchList.findViewHolderForAdapterPosition(position);
    }

    /** A row's symbol, last price and change. */
    private String figures(int position) {
        QuoteViewHolder row = row(position);
        return row.symbolText.getText() + " " + row.openPrice.getText() + " " + row.highPrice.getText();
    }
}
