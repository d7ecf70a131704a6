package com.brabetix.streaming.portfolio;

import static com.brabetix.streaming.LoginFlow.reveal;
import static com.brabetix.streaming.LoginFlow.tab;
import static com.brabetix.streaming.LoginFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import adapters.PositionAdapter;
import app.orderview.PortfolioListController;
import app.pin.TradeRow;
import app.portfolio3.PortfolioFragment;
import app.portfolio3.PortfolioPortsFragment;
import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.popupactivity.PortfolioSorterActivity;

import server.StandInServer;

/**
 * The Portfolio tab from the login: alice's positions, totals, sort, consolidated summary and her
 * derivatives account. Seed: 0500101 holds ALPHA 1,000 @ 31.25 and GAMMA 500 @ 118.00 at last prices
 * 33.25 and 119.50; 0500101D holds 2 S50Z26 @ 905.00, 200 baht a point, which the broker marks to its previous
 * settlement 905.00 and the series' realtime quote prices at its last, 910.00, then 3 S50Z26C900 @ 20.00 and 5 S50Z26P875
 * @ 8.00 (last 24.50 and 6.20).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class PortfolioTest {

    private StandInServer server;
    private MainActivity main;
    private PortfolioPortsFragment page;

    @Before
    public void openThePortfolioTab() throws Exception {
        server = StandInServer.start(0);
        main = LoginFlow.logIn(server, "alice", "alice1234");
        tap(tab(main.slidingTab.tabContainer, main.getString(R.string.menu_main_port)));
        PortfolioFragment tab = (PortfolioFragment) main.getPageFragment(main.viewpager.getCurrentItem());
        page = (PortfolioPortsFragment) tab.adapter.getFragment(0);
        assertTrue("no positions shown", await(() -> rows(page.eqRefreshList).size() == 2));
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Rows and totals at the seed's prices, after the page's realtime quotes of both symbols came in
     * (their prices are read at two decimals, as the equity quote format carries them).
     */
    @Test
    public void positionsAndTotalsAreValuedAtTheLastPrices() {
        PositionAdapter adapter = ((PortfolioListController) page.eqList.getTag()).adapter;
        assertTrue("no quotes", await(() -> ((TradeRow) adapter.getItem(0)).orderStatus != null
                && ((TradeRow) adapter.getItem(1)).orderStatus != null));
        List<View> rows = rows(page.eqRefreshList);
        System.out.println("Rows: " + row(rows.get(0)) + " | " + row(rows.get(1)));
        // 1,000 x 33.25 = 33,250 against 31,250; 500 x 119.50 = 59,750 against 59,000.
        assertEquals("ALPHA 1,000 31.25 33.25 33,250.00 31,250.00 +2,000.00 (+6.40%)", row(rows.get(0)));
        assertEquals("GAMMA 500 118.00 119.50 59,750.00 59,000.00 +750.00 (+1.27%)", row(rows.get(1)));

        // The total's figures, then its pie: tapping the total opens them.
        tap(page.portfolioPagePath.findViewById(R.id.total_label));
        View totals = page.portfolioPagePath.getCurrentView();
        System.out.println("Totals: " + text(totals, R.id.amount) + " | " + text(totals, R.id.market_value) + " | "
                + text(totals, R.id.unrealized));
        assertEquals("90,250.00", text(totals, R.id.amount));
        assertEquals("93,000.00", text(totals, R.id.market_value));
        assertEquals("+2,750.00 (+3.05%)", text(totals, R.id.unrealized));
        tap(totals.findViewById(R.id.icon_pie));
        View pie = page.portfolioPagePath.getCurrentView();
        assertEquals("GAMMA , 64.25%", text(pie, R.id.bullet1));
        assertEquals("ALPHA , 35.75%", text(pie, R.id.bullet2));
    }

    /** "Sort by Symbol" opens the sorter; descending by symbol, Done, and the list comes back GAMMA first. */
    @Test
    public void sortingBySymbolDescendingReordersThePositions() {
        assertEquals("Sort by Symbol ▲", page.sortByLabel.getText().toString());
        tap(page.sortByLabel);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PortfolioSorterActivity.class.getName(), next.getComponent().getClassName());
        // The sorter covers the main screen, which pauses until the sorter is gone.
        ActivityController<?> mainScreen = ReflectionHelpers.getField(shadowOf(main), "controller");
        mainScreen.pause();
        ActivityController<PortfolioSorterActivity> sorterScreen = Robolectric.buildActivity(PortfolioSorterActivity.class, next).setup();
        PortfolioSorterActivity sorter = sorterScreen.get();
        assertEquals(View.VISIBLE, sorter.symbolImage.getVisibility());
        assertEquals(View.GONE, sorter.costFrame.getVisibility());
        tap(sorter.descFrame);
        tap(sorter.symbolFrame);
        tap(sorter.saveButton);
        assertTrue(sorter.isFinishing());
        sorterScreen.pause().stop().destroy();
        mainScreen.resume();

        assertTrue("not reloaded", await(() -> rows(page.eqRefreshList).size() == 2
                && text(rows(page.eqRefreshList).get(0), R.id.symbol).equals("GAMMA")));
        assertEquals("Sort by Symbol ▼", page.sortByLabel.getText().toString());
        assertEquals("ALPHA", text(rows(page.eqRefreshList).get(1), R.id.symbol));
    }

    /** The sort icon beside "Sort by" opens the sorter too, with its sort choices shown. */
    @Test
    public void theSortIconOpensTheSorter() {
        tap(page.sortByIcon);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PortfolioSorterActivity.class.getName(), next.getComponent().getClassName());
        PortfolioSorterActivity sorter = Robolectric.buildActivity(PortfolioSorterActivity.class, next).setup().get();
        assertTrue(sorter.symbolFrame.isShown() && sorter.ascFrame.isShown() && sorter.descFrame.isShown());
    }

    /** The consolidated summary: its header and the equity line both give the account's market value; the line's arrow folds it. */
    @Test
    public void consolidatedSummaryShowsTheMarketValue() {
        tap(page.summaryLabel);
        assertTrue("no summary", await(() -> rows(page.consolidateRefreshList).size() == 2));
        assertEquals(2, page.portsFlipper.getDisplayedChild());
        View header = rows(page.consolidateRefreshList).get(0);
        View equity = rows(page.consolidateRefreshList).get(1);
        System.out.println("Summary: " + text(header, R.id.tvMarketValue) + " / " + text(equity, R.id.tvHeader) + " "
                + text(equity, R.id.tvMarketValue) + " " + text(equity, R.id.tvCostValue) + " " + text(equity, R.id.tvUnrealized)
                + " " + text(equity, R.id.tvPercentUnrealized));
        assertEquals("93,000.00", text(header, R.id.tvMarketValue));
        assertEquals("90,250.00", text(header, R.id.tvCostValue));
        assertEquals("+2,750.00", text(header, R.id.tvUnrealized));
        assertEquals("Equity", text(equity, R.id.tvHeader));
        assertEquals("93,000.00", text(equity, R.id.tvMarketValue));
        assertEquals("90,250.00", text(equity, R.id.tvCostValue));
        assertEquals("+2,750.00", text(equity, R.id.tvUnrealized));
        assertEquals("+3.05%", text(equity, R.id.tvPercentUnrealized));
        // The equity line's arrow folds its figures away.
        assertEquals(View.VISIBLE, equity.findViewById(R.id.layoutPort).getVisibility());
        tap(equity.findViewById(R.id.imgExpand));
        assertEquals(View.GONE, equity.findViewById(R.id.layoutPort).getVisibility());
    }

    /** Choosing 0500101D in the account sheet turns the open page to that account's derivatives portfolio. */
    @Test
    public void theDerivativesAccountShowsItsOwnPortfolio() {
        openDerivativesAccount();
        assertEquals("0500101D(D)", main.currectAccountNo.getText().toString());
        assertEquals(1, page.portsFlipper.getDisplayedChild());
        View row = rows(page.dvRefreshList).get(0);
        System.out.println("Derivatives: " + text(row, R.id.symbol) + " " + text(row, R.id.side) + " " + text(row, R.id.actual_vol)
                + " " + text(row, R.id.avg_px) + " " + text(row, R.id.market_px) + " " + text(row, R.id.market_value) + " "
                + text(row, R.id.amount) + " " + text(row, R.id.unrealizedRow));
        // 2 x 910.00 x 200 = 364,000 against 2 x 905.00 x 200 = 362,000.
        assertEquals("S50Z26", text(row, R.id.symbol));
        assertEquals("2", text(row, R.id.actual_vol));
        assertEquals("905.00", text(row, R.id.avg_px));
        assertEquals("910.00", text(row, R.id.market_px));
        assertEquals("364,000.00", text(row, R.id.market_value));
        assertEquals("362,000.00", text(row, R.id.amount));
        assertEquals("+2,000.00 (+0.55%)", text(row, R.id.unrealizedRow));
        tap(page.portfolioPagePath.findViewById(R.id.total_label));
        View totals = page.portfolioPagePath.getCurrentView();
        System.out.println("Derivatives totals: " + text(totals, R.id.market_value) + " | " + text(totals, R.id.unrealized));
        // With 3 S50Z26C900 at 24.50 (cost 20.00) and 5 S50Z26P875 at 6.20 (cost 8.00), 200 baht a point.
        assertEquals("384,900.00", text(totals, R.id.market_value));
        assertEquals("+2,900.00 (+0.76%)", text(totals, R.id.unrealized));
    }

    /** A tap on each derivatives row (the last, the first, the middle one) opens that row's own details. */
    @Test
    public void eachDerivativesRowOpensItsOwnDetails() {
        openDerivativesAccount();
        List<String> opened = new ArrayList<>();
        for (String[] position : new String[][] {{"S50Z26P875", "5", "8,000.00"}, {"S50Z26", "2", "362,000.00"},
                {"S50Z26C900", "3", "12,000.00"}}) {
            View row = row(page.dvRefreshList, position[0]);
            reveal(row);
            tap(row);
            opened.add(position[0]);
            assertTrue(position[0] + " not opened", await(() -> openAsTapped(page.dvRefreshList, opened)));
            View details = row(page.dvRefreshList, position[0]).findViewById(R.id.list_detail);
            assertEquals(position[1], text(details, R.id.actual_vol));
            assertEquals(position[2], text(details, R.id.amount));
        }
    }

    /** The header's account opens the account sheet, where 0500101D's row is tapped; its three positions are listed. */
    private void openDerivativesAccount() {
        tap(main.currectAccountNo);
        ListView accounts = main.accountListListview;
        assertTrue("no account sheet", await(() -> accounts.getChildCount() == 2));
        View derivatives = null;
        for (int i = 0; i < accounts.getChildCount(); i++) {
            if ("0500101D".equals(text(accounts.getChildAt(i), R.id.account_no))) {
                derivatives = accounts.getChildAt(i);
            }
        }
        tap(derivatives);
        assertTrue("no derivatives positions", await(() -> rows(page.dvRefreshList).size() == 3));
        assertEquals(List.of("S50Z26", "S50Z26C900", "S50Z26P875"), symbols(page.dvRefreshList));
        assertTrue("no live prices", await(() -> List.of("910.00", "24.50", "6.20").equals(texts(page.dvRefreshList, R.id.market_px))));
    }

    static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(text(row, id));
        }
        return texts;
    }

    private static List<String> symbols(ListView list) {
        return texts(list, R.id.symbol);
    }

    /** Whether the laid-out rows show their details exactly when they were tapped, the last one tapped among them. */
    static boolean openAsTapped(ListView list, List<String> tapped) {
        boolean lastSeen = false;
        for (View row : rows(list)) {
            String symbol = text(row, R.id.symbol);
            lastSeen |= symbol.equals(tapped.get(tapped.size() - 1));
            if ((row.findViewById(R.id.list_detail).getVisibility() == View.VISIBLE) != tapped.contains(symbol)) {
                return false;
            }
        }
        return lastSeen;
    }

    static View row(ListView list, String symbol) {
        for (View row : rows(list)) {
            if (symbol.equals(text(row, R.id.symbol))) {
                return row;
            }
        }
        throw new AssertionError("no row " + symbol);
    }

    /** The list's laid-out rows below its pull-to-refresh header. */
    static List<View> rows(ListView list) {
        List<View> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String row(View row) {
        return text(row, R.id.symbol) + " " + text(row, R.id.actual_vol) + " " + text(row, R.id.avg_px) + " "
                + text(row, R.id.market_px) + " " + text(row, R.id.market_value) + " " + text(row, R.id.amount) + " "
                + text(row, R.id.unrealizedRow);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** LoginFlow.await with the main looper's clock running, so the pages' delayed loads and frames come. */
    static boolean await(BooleanSupplier condition) {
        return LoginFlow.await(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }
}
