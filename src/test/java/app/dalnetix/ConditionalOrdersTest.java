package app.dalnetix;

import static com.brabetix.streaming.moremenu.MoreServices.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import server.StandInServer;

/**
 * Conditional orders on the equity account after alice's login (the More menu's second Conditional
 * Order row, disclaimer accepted): a stop order, a trailing stop and a bracket order on ALPHA are each
 * typed into the form, confirmed and placed at the stand-in; the status tab lists all three, and the
 * bracket order ticked and cancelled with the PIN is cancelled at the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ConditionalOrdersTest {

    private static final String ORDERS = "/api/cond/v3/099/accounts/0500101/orders";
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
    public void stopTrailingAndBracketOrdersArePlacedListedAndOneCancelled() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        CondiSeosTabFragment tab = (CondiSeosTabFragment) openService(main, "Conditional Order", 1, true, 21);
        ConditionalOrderFragment form = (ConditionalOrderFragment) waitFor(() -> child(tab, ConditionalOrderFragment.class));

        // ALPHA typed and Done: the form shows the stand-in's quote.
        form.searchInput.setText("alpha");
        form.searchInput.onEditorAction(6);
        waitFor(() -> "33.25".equals(form.stockPriceText.getText().toString()) ? form : null);
        assertEquals("Alpha Public Company", form.symbolLongNameText.getText().toString());

        // Stop order: buy 100 at 33.50 once the last price reaches 33.50.
        pick(form.conditionCombo, "Stop Order");
        pick(form.stopOrderSection.conditionCombo, "Last Price >= Trigger Price");
        form.stopOrderSection.triggerPriceEdit.setText("33.50");
        form.volumeEdit.setText("100");
        form.priceSection.priceEdit.setText("33.50");
        submit(main, tab, form, 1);

        // Trailing stop: buy 200 once the price comes back 0.50% from its low.
        pick(form.conditionCombo, "Trailing Stop");
        assertEquals("Last Price >= Low + Trigger Price", form.trailingStopSection.conditionCombo.getText().toString());
        form.trailingStopSection.triggerPriceEdit.setText("0.50");
        form.volumeEdit.setText("200");
        submit(main, tab, form, 2);

        // Bracket order: sell 100 at 35.00 or at 32.00.
        pick(form.sideCombo, "Sell");
        pick(form.conditionCombo, "Bracket Order");
        form.bracketOrderSection.upperTriggerEdit.setText("35.00");
        form.bracketOrderSection.lowerTriggerEdit.setText("32.00");
        form.volumeEdit.setText("100");
        submit(main, tab, form, 3);
        String placed = placed();
        System.out.println("Placed at the broker: " + placed);
        assertTrue(placed, placed.contains("\"side\":\"Buy\",\"volume\":\"100\",\"validTill\"")
                && placed.contains("\"conditionType\":\"Stop\",\"stopTriggerCondition\":\"LAST_GREATER_EQUAL_STOP_PX\",\"stopTriggerPrice\":\"33.5\""));
        assertTrue(placed, placed.contains("\"volume\":\"200\"") && placed.contains("\"conditionType\":\"Trailing-Stop\",\"trailingStopTriggerPrice\":\"0.5\""));
        assertTrue(placed, placed.contains("\"side\":\"Sell\"") && placed.contains("\"bracketLowerPrice\":\"32.0\",\"bracketUpperPrice\":\"35.0\""));

        // Status tab: the three orders waiting, newest first; the bracket order ticked, cancelled with the PIN.
        touchTab(tab.tabLayout, "Cond. Order Status");
        CondiSeosOrderStatusFragment status = (CondiSeosOrderStatusFragment) waitFor(() -> {
            CondiSeosOrderStatusFragment s = (CondiSeosOrderStatusFragment) child(tab, CondiSeosOrderStatusFragment.class);
            return s != null && s.adapter.getItemCount() == 3 ? s : null;
        });
        // The page asks for the list on each show; its later replies replace the rows, so let them land.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            idle(100);
        }
        assertEquals("ALPHA", rowText(status, 0, R.id.text_row_symbol));
        status.cancelText.performClick();
        idle(100);
        status.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Submit to cancel 1 order", status.refreshText.getText().toString());
        status.refreshText.performClick();
        idle(100);
        android.app.DialogFragment pin = (android.app.DialogFragment) main.getFragmentManager().findFragmentByTag("CheckPINDialogFragment");
        ((android.widget.EditText) pin.getDialog().findViewById(R.id.inputText)).setText("111111");
        ((AlertDialog) pin.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> placed().contains("\"showStatus\":\"C\"") ? status : null);
        String after = placed();
        System.out.println("After the cancel: " + after);
        assertTrue(after, after.matches("(?s).*\"conditionType\":\"Bracket\"[^}]*\"showStatus\":\"C\".*"));
        assertTrue(after, after.matches("(?s).*\"conditionType\":\"Stop\"[^}]*\"showStatus\":\"W\".*"));
    }

    /**
     * The DGW conditional order (the menu's first Conditional Order row, page 20): buy 100 ALPHA at 33.50
     * once ALPHA's bid reaches 33.50, valid for the day, placed at the stand-in.
     */
    @Test
    public void dgwConditionIsPlaced() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        app.condition.ConditionPlaceOrderFragment form =
                (app.condition.ConditionPlaceOrderFragment) openService(main, "Conditional Order", 0, true, 20);
        form.editSymbol.setText("ALPHA");
        form.editSymbol.onEditorAction(6);
        waitFor(() -> "33.25".equals(form.textSummaryPrice.getText().toString()) ? form : null);
        app.condition.ConditionRow condition = form.conditionRows.rows.get(0);
        assertEquals("ALPHA", condition.valueEdit.getText().toString());
        assertEquals("Bid \u2265 Trigger Price", condition.summaryText.getText().toString());
        condition.valueInput.setText("33.50");
        form.tabBuy.performClick();
        form.editVolume.setText("100");
        form.editPrice.setText("33.50");
        pick(form.textValidTil, "Day");
        form.textPin.setText("111111");
        form.textSubmit.performClick();
        idle(200);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog done = waitFor(() -> "Your conditional order has been submitted.".equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())) ? ShadowAlertDialog.getLatestAlertDialog() : null);
        String placed = http("https://" + server.host() + "/api/dgw/v3/099/cond/accounts/0500101/orders", null);
        System.out.println("DGW conditions at the broker: " + placed);
        assertTrue(placed, placed.startsWith("[{\"symbol\":\"ALPHA\"") && placed.contains("\"volume\":\"100\",\"priceType\":\"Limit\",\"price\":\"33.5\",\"side\":\"Buy\"")
                && placed.contains("\"validityType\":\"Day\"") && placed.contains("\"conditionOrderType\":\"stop-order\""));
        assertTrue(placed, placed.contains("\"conditions\":[{\"triggerSymbol\":\"ALPHA\",\"triggerPrice\":33.5,\"triggerPriceType\":\"Price\",\"triggerCond\":\"BID_GE\"}]"));
    }

    private static String rowText(CondiSeosOrderStatusFragment status, int row, int id) {
        return ((TextView) status.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Valid until today (the date picker's OK), the PIN, Submit and Confirm; once the stand-in holds the
     * order the app shows the status tab, and the user goes back to the form.
     */
    private void submit(MainActivity main, CondiSeosTabFragment tab, ConditionalOrderFragment form, int ordersAtTheBroker) throws Exception {
        form.validTilCombo.performClick();
        idle(200);
        Fragment picker = main.getSupportFragmentManager().findFragmentByTag("Select Date");
        withText(picker.getView(), "OK").performClick();
        idle(100);
        form.pinText.setText("111111");
        form.submitText.performClick();
        idle(200);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> placed().split("\"orderNo\"").length - 1 == ordersAtTheBroker ? form : null);
        drawFrames(tab.getView(), 600);
        assertEquals(1, tab.viewPager.getCurrentItem());
        touchTab(tab.tabLayout, "Place Cond. Order");
    }

    private String placed() {
        try {
            return http("https://" + server.host() + ORDERS, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void pick(TextView combo, String item) {
        combo.performClick();
        idle(100);
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        int index = 0;
        for (int i = 0; item != null && i < list.getListView().getCount(); i++) {
            if (item.equals(String.valueOf(list.getListView().getItemAtPosition(i)))) {
                index = i;
            }
        }
        shadowOf(list).clickOnItem(index);
        idle(100);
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
