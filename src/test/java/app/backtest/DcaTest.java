package app.backtest;

import static com.brabetix.streaming.moremenu.MoreServices.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.dca.view.DCASymbolSelectorActivity;

import server.StandInServer;

/**
 * DCA from the More tab after alice's login: the menu's DCA row asks for the service disclaimer once;
 * a plan for one picked symbol is refused under the broker's minimum, then placed at the stand-in;
 * a back test of ALPHA shows the result the stand-in computes from its month-end closes.
 */
@RunWith(RobolectricTestRunner.class)
public class DcaTest {

    private static final String PLANS = "/api/dca/v3/099/accounts/0500101/policies";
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
    public void planUnderTheMinimumIsRefusedThenPlacedAndTheDisclaimerIsNotAskedAgain() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        DcaOrderFragment dca = (DcaOrderFragment) openService(main, "DCA", true, 18);
        waitFor(() -> dca.viewPager2.getVisibility() == View.VISIBLE ? dca : null);
        // The form is ready once the broker's limits and alice's plans have reached it.
        DcaOrderFragment2 form = waitFor(() -> dca.pagerAdapter.symbolFragment != null
                && dca.pagerAdapter.symbolFragment.navigator != null ? dca.pagerAdapter.symbolFragment : null);

        // Add / Edit Symbols: the picker lists the broker's stocks; ALPHA ticked, Done.
        touch(form.getView().findViewById(R.id.button_add_or_edit_symbol));
        Intent picker = waitFor(() -> shadowOf(main).getNextStartedActivity());
        DCASymbolSelectorActivity selector = Robolectric.buildActivity(DCASymbolSelectorActivity.class, picker).setup().get();
        View alpha = withText(selector.table, "ALPHA");
        while (!(alpha instanceof SymbolRowView)) {
            alpha = (View) alpha.getParent();
        }
        touch(alpha);
        assertEquals("1", selector.countText.getText().toString());
        touch(selector.findViewById(R.id.bt_done));
        shadowOf(main).receiveResult(picker, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        idle(200);
        assertEquals(1, form.amountEdits.size());
        assertEquals("ALPHA", ((TextView) form.symbolContainer.getChildAt(0).findViewById(R.id.text_view_symbol_name)).getText().toString());

        // 500 baht on the 5th, 12 months, mornings, PIN: under the stand-in's minimum of 1,000.
        View page = form.getView();
        type(form.amountEdits.get(0), "500");
        // The suggested-amount bubble lies over the form while the amount is typed: a tap puts it away.
        touch(form.bubbleGroup);
        tapWireTab(page.findViewById(R.id.tab_date_monthly), "5");
        tapWireTab(page.findViewById(R.id.tab_duration_monthly), "12M");
        tapWireTab(page.findViewById(R.id.tab_time), "Morning");
        type(form.pinInput, "111111");
        touch(form.submitButton);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your minimum amount should be 1,000 Baht.", shadowOf(refused).getMessage().toString());
        tapButton(refused, DialogInterface.BUTTON_POSITIVE);
        assertEquals("[]", http("https://" + server.host() + PLANS, null));

        // 5,000 baht: the confirmation counts 12 transactions from the stand-in, Confirm places the plan.
        type(form.amountEdits.get(0), "5,000");
        touch(form.bubbleGroup);
        type(form.pinInput, "111111");
        touch(form.submitButton);
        AlertDialog confirm = waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != refused ? ShadowAlertDialog.getLatestAlertDialog() : null);
        assertEquals("5,000.00", text(confirm, R.id.text_view_total_amount));
        assertEquals("5th", text(confirm, R.id.text_view_dca_day));
        assertEquals("12 months", text(confirm, R.id.text_view_dca_duration));
        assertEquals("12", text(confirm, R.id.text_view_dca_total_transaction));
        assertEquals("60,000.00", text(confirm, R.id.text_view_dca_total_amount_all));
        tapButton(confirm, DialogInterface.BUTTON_POSITIVE);
        // The answer's dialog, past the confirmation and the "Processing..." one shown while the plan is placed.
        AlertDialog done = waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog)
                && !"Processing...".contentEquals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))
                ? ShadowAlertDialog.getLatestAlertDialog() : null);
        assertEquals("ALPHA : Submitted", shadowOf(done).getMessage().toString());
        String plans = http("https://" + server.host() + PLANS, null);
        System.out.println("Plans at the broker: " + plans);
        assertTrue(plans, plans.startsWith("[{") && plans.indexOf("\"policyNo\"") == plans.lastIndexOf("\"policyNo\"")
                && plans.contains("\"symbol\":\"ALPHA\",\"amount\":5000,\"session\":\"Morning\",\"recursion\":\"Monthly\"")
                && plans.contains("\"dateOfMonth\":5,\"duration\":12"));

        // Back to the menu: the DCA row opens the DCA page straight away, without the disclaimer.
        tapButton(done, DialogInterface.BUTTON_POSITIVE);
        touch(dca.getView().findViewById(R.id.button_back));
        idle(200);
        assertEquals(0, currentPage(main));
        tapRow(openMore(main), "DCA");
        waitFor(() -> currentPage(main) == 18 ? dca : null);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backTestOfAlphaShowsTheResultOfTwelveMonthlyBuys() throws Exception {
        DcaBacktestFragment test = backTestPageWithAlpha();
        assertEquals("Alpha Public Company", test.symbolLongNameText.getText().toString());
        type(test.amountInput, "5000");
        tapWireTab(test.getView().findViewById(R.id.tab_dca_date), "1Y");
        touch(test.getView().findViewById(R.id.bt_view_result));
        waitFor(() -> test.resultGroup.getVisibility() == View.VISIBLE ? test : null);

        // 5,000 baht at each of the 12 seed closes (28.00 .. 33.00) buys 1,964 shares for 59,797.75; at the
        // last price 33.25 they are worth 65,303.00.
        assertEquals("ALPHA", test.resultSymbolText.getText().toString());
        assertEquals("12", test.noOfTransactionText.getText().toString());
        assertEquals("1,964", test.totalVolumeText.getText().toString());
        assertEquals("59,797", test.investmentCostText.getText().toString());
        assertEquals("65,303.00", test.marketValueText.getText().toString());
        assertEquals("+5,505.25", test.profitLossNetText.getText().toString());
        assertEquals("(+9.21%)", test.profitLossPercentText.getText().toString());
        assertFalse(test.loadingBar.getVisibility() == View.VISIBLE);
    }

    @Test
    public void backTestOfAnAmountTooLargeShowsAMessage() throws Exception {
        DcaBacktestFragment test = backTestPageWithAlpha();
        // Twenty digits, more than the amount can hold: the page says so and stays.
        type(test.amountInput, "50000000000000000000");
        touch(test.getView().findViewById(R.id.bt_view_result));
        assertEquals("Please input a valid amount.", LoginFlow.alertMessage());
    }

    /** alice's DCA Backtesting tab with ALPHA typed and Done: the page knows it from the catalogue and shows its name. */
    private DcaBacktestFragment backTestPageWithAlpha() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        DcaOrderFragment dca = (DcaOrderFragment) openService(main, "DCA", true, 18);
        waitFor(() -> dca.viewPager2.getVisibility() == View.VISIBLE ? dca : null);
        touchTab(dca.tabLayout2, "Backtesting");
        DcaBacktestFragment test = (DcaBacktestFragment) dca.pagerAdapter.getFragment(2);
        type(test.symbolInput, "alpha");
        LoginFlow.done(test.symbolInput);
        waitFor(() -> test.symbolLongNameText.getText().length() > 0 ? test : null);
        return test;
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
