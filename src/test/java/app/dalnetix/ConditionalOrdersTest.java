package app.dalnetix;

import static com.brabetix.streaming.LoginFlow.done;
import static com.brabetix.streaming.moremenu.MoreServices.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.condition.ConditionPlaceOrderFragment;
import app.condition.ConditionRow;
import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import server.StandInServer;

/**
 * Conditional orders by finger after the login: the More menu's second Conditional Order row (SEOS, page 21)
 * and its first (DGW, page 20), disclaimer accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class ConditionalOrdersTest {

    private StandInServer server;

    @Before
    public void startStandIn() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    /** A stop order on BETA, trigger 13.90: a price outside the band round the trigger is refused, one inside placed. */
    @Test
    public void stopOrderPlacedInsideThePriceRangeAndRefusedOutsideIt() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        CondiSeosTabFragment tab = (CondiSeosTabFragment) openService(main, "Conditional Order", 1, true, 21);
        ConditionalOrderFragment form = symbol(tab, "beta", "14.30");
        pick(form.conditionCombo, "Stop Order");
        pick(form.stopOrderSection.conditionCombo, "Last Price <= Trigger Price");
        type(form.stopOrderSection.triggerPriceEdit, "13.90");
        type(form.volumeEdit, "1000");
        type(form.priceSection.priceEdit, "15.00");
        String refused = submit(main, form, "111111");
        assertEquals("Price should be between 14.50 and 13.30.", refused);
        tapButton(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);

        type(form.priceSection.priceEdit, "13.80");
        assertEquals(null, submit(main, form, "111111"));
        waitFor(() -> orders("0500101").contains("\"orderNo\"") ? form : null);
        String placed = orders("0500101");
        assertTrue(placed, placed.contains("\"symbol\":\"BETA\"") && placed.contains("\"side\":\"Buy\",\"volume\":\"1000\"")
                && placed.contains("\"stopTriggerCondition\":\"LAST_LESS_EQUAL_STOP_PX\",\"stopTriggerPrice\":\"13.9\""));
        statusRows(tab, 1);
    }

    /** alice's trailing stop and bracket order on ALPHA placed, both listed on the status tab, the bracket one cancelled. */
    @Test
    public void trailingStopAndBracketPlacedListedAndOneCancelled() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        CondiSeosTabFragment tab = (CondiSeosTabFragment) openService(main, "Conditional Order", 1, true, 21);
        ConditionalOrderFragment form = symbol(tab, "alpha", "33.25");
        pick(form.conditionCombo, "Trailing Stop");
        assertEquals("Last Price >= Low + Trigger Price", form.trailingStopSection.conditionCombo.getText().toString());
        type(form.trailingStopSection.triggerPriceEdit, "0.50");
        type(form.volumeEdit, "200");
        assertEquals(null, submit(main, form, "111111"));
        waitFor(() -> orders("0500101").split("\"orderNo\"").length == 2 ? form : null);
        drawFrames(tab.getView(), 600);
        touchTab(tab.tabLayout, "Place Cond. Order");
        drawFrames(tab.getView(), 600);

        pick(form.sideCombo, "Sell");
        pick(form.conditionCombo, "Bracket Order");
        type(form.bracketOrderSection.upperTriggerEdit, "35.00");
        type(form.bracketOrderSection.lowerTriggerEdit, "32.00");
        type(form.volumeEdit, "100");
        assertEquals(null, submit(main, form, "111111"));
        waitFor(() -> orders("0500101").split("\"orderNo\"").length == 3 ? form : null);
        String placed = orders("0500101");
        assertTrue(placed, placed.contains("\"volume\":\"200\"") && placed.contains("\"conditionType\":\"Trailing-Stop\",\"trailingStopTriggerPrice\":\"0.5\""));
        assertTrue(placed, placed.contains("\"side\":\"Sell\"") && placed.contains("\"bracketLowerPrice\":\"32.0\",\"bracketUpperPrice\":\"35.0\""));

        // Status tab: both waiting, newest (the bracket order) first; it is ticked and cancelled with the PIN.
        CondiSeosOrderStatusFragment status = statusRows(tab, 2);
        assertEquals("ALPHA", rowText(status, 0, R.id.text_row_symbol));
        touch(status.cancelText);
        touch(status.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("Submit to cancel 1 order", status.refreshText.getText().toString());
        touch(status.refreshText);
        android.app.DialogFragment pin = (android.app.DialogFragment) main.getFragmentManager().findFragmentByTag("CheckPINDialogFragment");
        type(pin.getDialog().findViewById(R.id.inputText), "111111");
        tapButton((AlertDialog) pin.getDialog(), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> orders("0500101").contains("\"showStatus\":\"C\"") ? status : null);
        String after = orders("0500101");
        assertTrue(after, after.matches("(?s).*\"conditionType\":\"Bracket\"[^}]*\"showStatus\":\"C\".*"));
        assertTrue(after, after.matches("(?s).*\"conditionType\":\"Trailing-Stop\"[^}]*\"showStatus\":\"W\".*"));
    }

    /**
     * alice's DGW condition: sell 300 GAMMA at 117.50, valid for the day, once GAMMA's last price is 118.00 or less
     * (a second condition added and removed first).
     */
    @Test
    public void dgwConditionIsPlaced() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        ConditionPlaceOrderFragment form = (ConditionPlaceOrderFragment) openService(main, "Conditional Order", 0, true, 20);
        // A second condition added by finger and removed again with its remove button: one condition is left.
        touch(form.textAddCondition);
        assertEquals(2, form.conditionRows.container.getChildCount());
        touch(form.conditionRows.rows.get(1).removeButton);
        assertEquals(1, form.conditionRows.container.getChildCount());
        dgwCondition(form);
        String placed = http("https://" + server.host() + "/api/dgw/v3/099/cond/accounts/0500101/orders", null);
        System.out.println("DGW conditions at the broker: " + placed);
        assertTrue(placed, placed.startsWith("[{\"symbol\":\"GAMMA\"") && placed.contains("\"volume\":\"300\",\"priceType\":\"Limit\",\"price\":\"117.5\",\"side\":\"Sell\"")
                && placed.contains("\"validityType\":\"Day\""));
        assertTrue(placed, placed.contains("\"conditions\":[{\"triggerSymbol\":\"GAMMA\",\"triggerPrice\":118.0,\"triggerPriceType\":\"Price\",\"triggerCond\":\"LAST_LE\"}]"));
    }

    /** The DGW page follows the header's account: no permission on the derivatives account, the form again on the equity one. */
    @Test
    public void dgwPageFollowsTheAccountSwitch() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        ConditionPlaceOrderFragment form = (ConditionPlaceOrderFragment) openService(main, "Conditional Order", 0, true, 20);
        assertEquals(View.VISIBLE, form.scrollView.getVisibility());
        switchAccount(main, "0500101D");
        waitFor(() -> form.noPermissionView.isShown() ? form : null);
        assertEquals(main.getString(R.string.msg_no_permission),
                ((TextView) form.noPermissionView.findViewById(R.id.text_view_no_permission)).getText().toString());
        switchAccount(main, "0500101");
        waitFor(() -> form.scrollView.isShown() && !form.noPermissionView.isShown() ? form : null);
        dgwCondition(form);
    }

    /** The DGW form filled in by finger (GAMMA, Sell, Last <= 118.00, 300 at 117.50, Day, PIN) and confirmed. */
    private static void dgwCondition(ConditionPlaceOrderFragment form) {
        type(form.editSymbol, "GAMMA");
        done(form.editSymbol);
        waitFor(() -> "119.50".equals(form.textSummaryPrice.getText().toString()) ? form : null);
        ConditionRow condition = form.conditionRows.rows.get(0);
        assertEquals("GAMMA", condition.valueEdit.getText().toString());
        touch(form.tabSell);
        touch(condition.summaryText);
        pickItem(ShadowAlertDialog.getLatestAlertDialog(), "Last ≤ Trigger Price");
        assertEquals("Last ≤ Trigger Price", condition.summaryText.getText().toString());
        type(condition.valueInput, "118.00");
        type(form.editVolume, "300");
        type(form.editPrice, "117.50");
        pick(form.textValidTil, "Day");
        type(form.textPin, "111111");
        touch(form.textSubmit);
        tapButton(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "Your conditional order has been submitted.".equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())) ? form : null);
    }

    /** The header's account sheet: the account tapped by finger. */
    private static void switchAccount(MainActivity main, String account) {
        touch(main.currectAccountNo);
        idle(300);
        View row = waitFor(() -> withText(main.accountListListview, account));
        while (row.getParent() != main.accountListListview) {
            row = (View) row.getParent();
        }
        touch(row);
        idle(300);
    }

    /** The SEOS form with the symbol typed and Done: the form shows the stand-in's last price. */
    private static ConditionalOrderFragment symbol(CondiSeosTabFragment tab, String symbol, String last) {
        ConditionalOrderFragment form = (ConditionalOrderFragment) waitFor(() -> child(tab, ConditionalOrderFragment.class));
        type(form.searchInput, symbol);
        done(form.searchInput);
        return waitFor(() -> last.equals(form.stockPriceText.getText().toString()) ? form : null);
    }

    /**
     * Valid until today (the date picker's OK), the PIN, Submit; the app's refusal (its message, the alert left
     * open) or, with none, Confirm.
     */
    private static String submit(MainActivity main, ConditionalOrderFragment form, String pin) {
        touch(form.validTilCombo);
        Fragment picker = waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("Select Date"));
        touch(withText(picker.getView(), "OK"));
        type(form.pinText, pin);
        touch(form.submitText);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        if ("Error!".equals(String.valueOf(shadowOf(shown).getTitle()))) {
            return String.valueOf(shadowOf(shown).getMessage());
        }
        tapButton(shown, DialogInterface.BUTTON_POSITIVE);
        return null;
    }

    /** The status tab once it lists count orders (its later replies replace the rows, so they are let land). */
    private static CondiSeosOrderStatusFragment statusRows(CondiSeosTabFragment tab, int count) throws Exception {
        touchTab(tab.tabLayout, "Cond. Order Status");
        drawFrames(tab.getView(), 600);
        CondiSeosOrderStatusFragment status = (CondiSeosOrderStatusFragment) waitFor(() -> {
            CondiSeosOrderStatusFragment s = (CondiSeosOrderStatusFragment) child(tab, CondiSeosOrderStatusFragment.class);
            return s != null && s.adapter.getItemCount() == count ? s : null;
        });
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            idle(100);
        }
        return status;
    }

    private String orders(String account) {
        try {
            return http("https://" + server.host() + "/api/cond/v3/099/accounts/" + account + "/orders", null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String rowText(CondiSeosOrderStatusFragment status, int row, int id) {
        return ((TextView) status.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** A combo tapped and the item tapped in the list it opens. */
    private static void pick(TextView combo, String item) {
        touch(combo);
        pickItem(ShadowAlertDialog.getLatestAlertDialog(), item);
    }

    private static Fragment child(CondiSeosTabFragment tab, Class<?> type) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }
}
