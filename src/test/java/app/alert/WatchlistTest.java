package app.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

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

import app.marketdata2.DataItem;
import app.marketdata2.LazyHolder;
import app.popup.QuoteViewHolder;
import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.popupactivity.CategoryListActivity;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;
import server.StandInServer;

/**
 * The Realtime tab's Watch page after alice's login: her category's symbols with the prices the
 * stand-in streams; Edit -> Add a symbol from the catalogue, remove a row, Done saves the list at
 * the broker; an empty name is refused; the category picker switches to another list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WatchlistTest {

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
        assertTrue(RealtimeTab.await(() -> rows().equals(List.of("ALPHA", "BETA", "GAMMA")) && !row(0).openPrice.getText().toString().isEmpty()));
        QuoteViewHolder alpha = row(0);
        // Last price and change of the price snapshot (seed: last 33.25, previous close 33.00).
        assertEquals("ALPHA 33.25 +0.25", alpha.symbolText.getText() + " " + alpha.openPrice.getText() + " " + alpha.highPrice.getText());
        assertEquals("My Favourite", watch.categoryText.getText().toString());
    }

    /** Edit, Add: the catalogue's symbols, "DEL" typed, DELTA picked; BETA deleted; Done saves the list. */
    @Test
    public void editAddsASymbolRemovesARowAndTheBrokerKeepsTheList() throws Exception {
        watch = RealtimeTab.open(server, RealtimeTab.WATCH);
        assertTrue(RealtimeTab.await(() -> rows().size() == 3));
        MainActivity main = (MainActivity) watch.getActivity();
        ActivityController<MainActivity> mainScreen = RealtimeTab.lifecycle(main);
        watch.editButton.performClick();
        watch.addButton.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        mainScreen.pause().stop();
        ActivityController<SymbolSelectorActivity> selector = Robolectric.buildActivity(SymbolSelectorActivity.class, next).setup();
        selector.get().symbolSearch.setText("DEL");
        ListView list = selector.get().symbolListView;
        assertEquals("DELTA", list.getAdapter().getItem(0));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(selector.get().isFinishing());
        selector.pause().stop().destroy();
        mainScreen.restart().resume();
        assertTrue(RealtimeTab.await(() -> rows().equals(List.of("ALPHA", "BETA", "GAMMA", "DELTA"))));
        assertTrue(watch.isEditMode());

        // A row's delete icon, then its Delete label.
        row(1).actionIcon.performClick();
        RealtimeTab.settle(1);
        assertEquals("Delete", row(1).selectedLabel.getText().toString());
        row(1).selectedLabel.performClick();
        assertEquals(List.of("ALPHA", "GAMMA", "DELTA"), rows());

        watch.doneButton.performClick();
        assertFalse(watch.isEditMode());
        assertTrue(RealtimeTab.favourites(server), RealtimeTab.await(() -> RealtimeTab.favourites(server).contains("My Favourite=[ALPHA, GAMMA, DELTA]")));
    }

    /** By finger: Edit, a row's delete icon, its Delete label, Done; the broker keeps the list without the row. */
    @Test
    public void aRowDeletesByFinger() throws Exception {
        watch = RealtimeTab.open(server, RealtimeTab.WATCH);
        assertTrue(RealtimeTab.await(() -> rows().size() == 3));
        LoginFlow.tap(watch.editButton);
        assertTrue(RealtimeTab.await(() -> row(1) != null && row(1).actionIcon.isShown()));
        LoginFlow.tap(row(1).actionIcon);
        assertEquals("Delete", row(1).selectedLabel.getText().toString());
        LoginFlow.tap(row(1).selectedLabel);
        assertEquals(List.of("ALPHA", "GAMMA"), rows());
        LoginFlow.tap(watch.doneButton);
        assertFalse(watch.isEditMode());
        assertTrue(RealtimeTab.favourites(server), RealtimeTab.await(() -> RealtimeTab.favourites(server).contains("My Favourite=[ALPHA, GAMMA]")));
    }

    @Test
    public void emptyNameIsRefusedAndTheListStaysInEditing() throws Exception {
        watch = RealtimeTab.open(server, RealtimeTab.WATCH);
        watch.editButton.performClick();
        assertEquals("My Favourite", watch.categoryEdit.getText().toString());
        watch.categoryEdit.setText("");
        watch.doneButton.performClick();
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please enter a favourite name.", shadowOf(alert).getMessage().toString());
        assertTrue(watch.isEditMode());
        // The seed's name (it has a space) is taken again.
        alert.dismiss();
        watch.categoryEdit.setText("My Favourite");
        watch.doneButton.performClick();
        assertFalse(watch.isEditMode());
        assertEquals("My Favourite", watch.categoryText.getText().toString());
    }

    /** The category picker: Energy from the Favourite tab, then SET50 from the SET tab (a service-12 list). */
    @Test
    public void categoryPickerSwitchesToEnergyAndToAnIndex() throws Exception {
        watch = RealtimeTab.open(server, RealtimeTab.WATCH);
        assertTrue(RealtimeTab.await(() -> rows().size() == 3));
        pick(0, "Energy");
        assertTrue(RealtimeTab.await(() -> rows().equals(List.of("DELTA", "EPSILON"))));
        assertEquals("Energy", watch.categoryText.getText().toString());
        pick(1, "SET50");
        // seed: SET50's members.
        assertTrue(RealtimeTab.await(() -> rows().equals(List.of("ALPHA", "GAMMA", "DELTA"))));
        assertEquals("SET50", watch.categoryText.getText().toString());
    }

    /** The category name opens the picker; the named row of the tab is tapped; back on the page. */
    private void pick(int tabIndex, String name) throws Exception {
        MainActivity main = (MainActivity) watch.getActivity();
        ActivityController<MainActivity> mainScreen = RealtimeTab.lifecycle(main);
        watch.categoryText.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        mainScreen.pause().stop();
        ActivityController<CategoryListActivity> picker = Robolectric.buildActivity(CategoryListActivity.class, next).setup();
        // Robolectric's TabHost keeps the tab indicators out of the TabWidget, so no tab click listener
        // exists; the tab is chosen the way that listener would choose it.
        picker.get().tabHost.setCurrentTab(tabIndex);
        ListView list = picker.get().tabHost.getCurrentView().findViewById(R.id.category_view_list);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((DataItem) list.getAdapter().getItem(i)).name)) {
                row = i;
            }
        }
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, row);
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
}
