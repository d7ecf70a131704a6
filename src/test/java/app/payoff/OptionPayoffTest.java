package app.payoff;

import static com.brabetix.streaming.moremenu.MoreServices.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.table.SectionItem;
import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import server.StandInServer;

/**
 * Options info after alice's login (the More menu's Options Info row, page 27): the option summary asks
 * the stand-in for the underlyings and expiries, pulls the default month's chain of .SET50 and shows one
 * row per strike (875, 900, 925) between the call and put sides, the strike nearest the index highlighted,
 * the series' cells filled from their realtime quotes;
 * the Payoff Chart tab then opens over it (the summary leaves the pull bus as it is hidden), alice (no SEOS
 * derivatives account) seeing only the no-permission text. With a SEOS derivatives account (dave, long one
 * S50Z26C900 at 24) the payoff tab lists his position, a simulated long S50Z26P875 at 10 is added and listed,
 * its row's delete icon in edit mode removes it, and (added again) Draw shows the payoff at expiry the
 * stand-in computes for both. The theoretical-price settings sheet stays open on Back.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionPayoffTest {

    private StandInServer server;

    @Before
    public void startStandIn() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    @Test
    public void optionChainShowsItsStrikesAndThePayoffTabOpens() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        OptionInfoFragment info = (OptionInfoFragment) openService(main, "Options Info", false, 27);
        OptionSummaryFragment summary = (OptionSummaryFragment) waitFor(() -> info.adapter.getFragment(0) instanceof OptionSummaryFragment
                && ((OptionSummaryFragment) info.adapter.getFragment(0)).summaryView.getCenterModel() != null
                ? info.adapter.getFragment(0) : null);
        idle(300);
        assertEquals(".SET50", summary.underlyingText.getText().toString());
        assertEquals("S50Z26", summary.contractMonthText.getText().toString());
        assertTrue(summary.lastUpdateText.getText().toString().startsWith("Last Update "));

        // The strike column as shown, and the highlighted row (the .SET50 index is nearest 900).
        RecyclerView strikes = summary.summaryView.centerList;
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < strikes.getChildCount(); i++) {
            shown.add(((TextView) strikes.getChildAt(i).findViewById(R.id.textView)).getText().toString());
        }
        assertEquals(List.of("875", "900", "925"), shown);
        List<Integer> backgrounds = new ArrayList<>();
        for (Object item : summary.summaryView.getCenterModel().items) {
            backgrounds.add(((SectionItem) item).background);
        }
        assertEquals(List.of(R.drawable.table_option_bg_center, R.drawable.table_option_bg_center_highlight,
                R.drawable.table_option_bg_center), backgrounds);
        // One call row and one put row per strike, side by side with the strikes.
        assertEquals(3, summary.summaryView.leftList.getChildCount());
        assertEquals(3, summary.summaryView.rightList.getChildCount());
        // The 900 strike's call and put cells from the series' live quotes: bid volume, bid, offer volume, offer,
        // last, change and percent change against the previous settlement, volume.
        List<String> call = waitFor(() -> texts(summary.summaryView.leftList.getChildAt(1), new ArrayList<>()).size() == 8
                ? texts(summary.summaryView.leftList.getChildAt(1), new ArrayList<>()) : null);
        System.out.println("Call 900: " + call + ", put 900: " + texts(summary.summaryView.rightList.getChildAt(1), new ArrayList<>()));
        assertEquals(List.of("35", "24.4", "40", "24.6", "24.5", "+1.7", "+7.46%", "3,870"), call);
        assertEquals(List.of("45", "13.7", "40", "13.9", "13.8", "-1.2", "-8.00%", "2,950"),
                texts(summary.summaryView.rightList.getChildAt(1), new ArrayList<>()));

        // The Payoff Chart tab: its page shows with the index it charts.
        touchTab(info.tabLayout, "Payoff Chart");
        drawFrames(info.getView(), 600);
        assertEquals(1, info.viewPager.getCurrentItem());
        PayoffChartFragment payoff = (PayoffChartFragment) info.adapter.getFragment(1);
        assertEquals(View.VISIBLE, payoff.getView().getVisibility());
        assertEquals(".SET50 Index", payoff.underlyingText.getText().toString());
        // alice has no SEOS derivatives account: only the no-permission text shows, in the screen's place.
        assertTrue(seen(payoff.noPermissionView) && !payoff.addButton.isShown() && !payoff.symbolRecycler.isShown());
        assertEquals("You do not have permission for this service.", payoff.noPermissionView.getText().toString());
    }

    @Test
    public void payoffOfAHeldCallAndASimulatedPutIsDrawn() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "dave", "dave1234");
        OptionInfoFragment info = (OptionInfoFragment) openService(main, "Options Info", false, 27);
        waitFor(() -> info.adapter.getFragment(0) instanceof OptionSummaryFragment
                && ((OptionSummaryFragment) info.adapter.getFragment(0)).summaryView.getCenterModel() != null ? info : null);
        touchTab(info.tabLayout, "Payoff Chart");
        drawFrames(info.getView(), 600);
        PayoffChartFragment payoff = (PayoffChartFragment) info.adapter.getFragment(1);

        // Refresh: dave's portfolio on .SET50 (one long S50Z26C900 at 24).
        touch(payoff.refreshImage);
        waitFor(() -> payoff.simulateAdapter.items.size() == 1 ? payoff : null);
        assertEquals("S50Z26C900", payoff.simulateAdapter.items.get(0).symbol);

        // Add: a simulated long S50Z26P875, 1 contract at 10; its row shows in the simulated list.
        addPut(info, payoff);
        View put = withText(payoff.symbolRecycler, "S50Z26P875");
        View list = (View) payoff.symbolRecycler.getParent();
        LoginFlow.bringToMiddle(list);
        assertTrue(put != null && seen(put));
        // Each value row stands on its symbol row's line (the second row starts at the same height in both lists).
        assertEquals(payoff.symbolRecycler.getChildAt(1).getTop(), payoff.valueRecycler.getChildAt(1).getTop());

        // Edit: the list's edit mode, Done in the edit icon's place and Draw held until Done ends it; the put's
        // delete icon removes its row. The put is added again for the draw.
        touch(payoff.editImage);
        assertTrue(payoff.simulateAdapter.showSimMode && payoff.doneView.isShown() && !payoff.editImage.isShown()
                && !payoff.drawButton.isEnabled());
        LoginFlow.bringToMiddle(list);
        touch(((View) withText(payoff.symbolRecycler, "S50Z26P875").getParent()).findViewById(R.id.img_delete));
        assertEquals(1, payoff.simulateAdapter.items.size());
        assertEquals(null, withText(payoff.symbolRecycler, "S50Z26P875"));
        touch(payoff.doneView);
        addPut(info, payoff);

        // Draw: the payoff page shows the stand-in's figures for the two options (200 baht a point): the
        // premium 34 points = 6,800 is the most that can be lost, between the strikes; the break-even
        // points are 875 - 34 = 841 and 900 + 34 = 934.
        touch(payoff.drawButton);
        PayoffChartFragment2 chart = (PayoffChartFragment2) waitFor(() -> currentPage(main) == 28
                && ((PayoffChartFragment2) page(main, 28)).tvMaxLoss.getText().length() > 1 ? page(main, 28) : null);
        assertEquals("-6,800.00", chart.tvMaxLoss.getText().toString());
        assertEquals("6,800.00", chart.tvTotalCost.getText().toString());
        assertEquals("841.00, 934.00", chart.tvBreakEven.getText().toString());
        System.out.println("Payoff: max profit " + chart.tvMaxProfit.getText() + ", max loss " + chart.tvMaxLoss.getText()
                + ", break-even " + chart.tvBreakEven.getText());
    }

    @Test
    public void theoreticalSettingsSheetStaysOpenOnBack() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        OptionInfoFragment info = (OptionInfoFragment) openService(main, "Options Info", false, 27);
        OptionSummaryFragment summary = (OptionSummaryFragment) waitFor(() -> info.adapter.getFragment(0) instanceof OptionSummaryFragment
                && ((OptionSummaryFragment) info.adapter.getFragment(0)).summaryView.getCenterModel() != null
                ? info.adapter.getFragment(0) : null);
        touch(summary.getView().findViewById(R.id.btn_theoretical_calculation));
        OptionSummaryConfigDialog sheet = (OptionSummaryConfigDialog) summary.getChildFragmentManager().findFragmentByTag("OptionSummaryConfigDialog");
        assertTrue(sheet.getDialog().isShowing());
        LoginFlow.key(sheet.getDialog().getWindow().getDecorView(), KeyEvent.KEYCODE_BACK);
        assertTrue(sheet.isAdded() && sheet.getDialog().isShowing());
    }

    /** Adds a simulated long S50Z26P875, 1 contract at 10, through the Add dialog. */
    private static void addPut(OptionInfoFragment info, PayoffChartFragment payoff) {
        touch(payoff.addButton);
        AddSimulateDialog add = (AddSimulateDialog) info.getChildFragmentManager().findFragmentByTag("PayoffChartSimulateDialog");
        type(add.symbolInput, "S50Z26P875");
        type(add.volumeInput, "1");
        assertTrue(add.quickVolumeDialog.isShown());
        type(add.priceInput, "10");
        touch(add.getView().findViewById(R.id.btn_save));
        assertEquals(2, payoff.simulateAdapter.items.size());
    }

    /** The texts a table row shows, in order. */
    private static List<String> texts(View view, List<String> shown) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), shown);
        }
        return shown;
    }
}
