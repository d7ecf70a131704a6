package app.backtest;

import static com.brabetix.streaming.moremenu.MoreServices.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.net.HttpURLConnection;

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
import com.brabetix.streaming.moremenu.dca.view.DCAOrderDetailActivity;
import com.brabetix.streaming.view.text.CustomEditText;

import server.StandInServer;

/**
 * DCA status and cancel after alice's login: the DCA page's Order Status tab lists her plans at the
 * stand-in; tapping one shows its detail and its close button closes it; Cancel Order, the plan ticked,
 * Submit and the PIN cancel that plan only, and the list shows it cancelled. Without a PIN nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class DcaStatusTest {

    private static final String PLANS = "/api/dca/v3/099/accounts/0500101/policies";
    private StandInServer server;

    @Before
    public void standInWithTwoPlansOfAlice() throws Exception {
        server = StandInServer.start(0);
        // Placed earlier (another device): ALPHA 5,000 and GAMMA 2,000 baht a month.
        placePlan("ALPHA", 5000);
        placePlan("GAMMA", 2000);
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    @Test
    public void planDetailShownAndACancelledPlanShowsCancelled() throws Exception {
        DcaOrderStatusFragment status = orderStatusOfAlice();

        // A tap on GAMMA opens its detail.
        touch(row(status, 1));
        Intent opened = waitFor(() -> shadowOf(status.getActivity()).getNextStartedActivity());
        DCAOrderDetailActivity detail = Robolectric.buildActivity(DCAOrderDetailActivity.class, opened).setup().get();
        idle(200);
        assertEquals("GAMMA", ((TextView) detail.findViewById(R.id.txt_symbol)).getText().toString());
        assertEquals("2,000", ((TextView) detail.findViewById(R.id.txt_amount)).getText().toString());
        assertEquals("Activated", ((TextView) detail.findViewById(R.id.txt_status)).getText().toString());
        assertEquals("Monthly (Every 5th)", ((TextView) detail.findViewById(R.id.txt_frequency)).getText().toString());
        String entered = ((TextView) detail.findViewById(R.id.txt_entry_date)).getText().toString();
        assertTrue(entered, entered.matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        // Its close button, tapped by finger, closes the detail: the list is what remains.
        touch(detail.findViewById(R.id.img_close));
        assertTrue(detail.isFinishing());

        cancelGammaWith(status, "111111");
        AlertDialog done = waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "GAMMA : Submitted".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))
                ? ShadowAlertDialog.getLatestAlertDialog() : null);
        String plans = http("https://" + server.host() + PLANS, null);
        System.out.println("Shown: " + shadowOf(done).getMessage() + "; broker: " + plans);
        assertTrue(plans, plans.matches("(?s).*\"symbol\":\"ALPHA\".*?\"showStatus\":\"Activated\".*"));
        assertTrue(plans, plans.matches("(?s).*\"symbol\":\"GAMMA\".*?\"showStatus\":\"Cancelled\".*"));
        // The list is back in list mode and reloaded: GAMMA cancelled, ALPHA still active.
        waitFor(() -> "Cancelled".equals(rowText(status, 1, R.id.text_view_dca_order_status_item)) ? status : null);
        assertEquals("Activated", rowText(status, 0, R.id.text_view_dca_order_status_item));
        assertEquals(status.getString(R.string.cancel_order), status.actionButton.getText().toString());
    }

    /** Without a PIN nothing is sent: the page asks for one and both plans stay active at the broker. */
    @Test
    public void anEmptyPinSendsNoCancel() throws Exception {
        DcaOrderStatusFragment status = orderStatusOfAlice();
        cancelGammaWith(status, " ");
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Enter your PIN.", shadowOf(asked).getMessage().toString());
        assertFalse(http("https://" + server.host() + PLANS, null).contains("Cancelled"));
        assertTrue(status.statusAdapter.items.get(1).isCanCancel());
    }

    /** Logs alice in, opens DCA from the More menu (disclaimer accepted) and its Order Status tab. */
    private DcaOrderStatusFragment orderStatusOfAlice() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        DcaOrderFragment dca = (DcaOrderFragment) openService(main, "DCA", true, 18);
        waitFor(() -> dca.viewPager2.getVisibility() == View.VISIBLE ? dca : null);
        touchTab(dca.tabLayout2, "Order Status");
        DcaOrderStatusFragment status = waitFor(() -> dca.pagerAdapter.orderFragment != null
                && dca.pagerAdapter.orderFragment.statusAdapter.items.size() == 2 ? dca.pagerAdapter.orderFragment : null);
        idle(200);
        assertEquals("ALPHA", rowText(status, 0, R.id.text_view_dca_order_symbol_item));
        assertEquals("5,000", rowText(status, 0, R.id.text_view_dca_order_amount_item));
        assertEquals("Activated", rowText(status, 0, R.id.text_view_dca_order_status_item));
        assertEquals("GAMMA", rowText(status, 1, R.id.text_view_dca_order_symbol_item));
        return status;
    }

    /** Cancel Order, GAMMA ticked, Submit, the PIN typed in the dialog, OK. */
    private static void cancelGammaWith(DcaOrderStatusFragment status, String pin) {
        touch(status.actionButton);
        touch(row(status, 1));
        assertEquals(status.getString(R.string.submit_to_cancel_d_order, 1), status.submitButton.getText().toString());
        touch(status.submitButton);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        type((CustomEditText) dialog.findViewById(R.id.pin_dca_cancel), pin);
        tapButton(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    private static View row(DcaOrderStatusFragment status, int index) {
        return status.statusList.findViewHolderForAdapterPosition(index).itemView;
    }

    private static String rowText(DcaOrderStatusFragment status, int index, int id) {
        return ((TextView) row(status, index).findViewById(id)).getText().toString();
    }

    private void placePlan(String symbol, long amount) throws Exception {
        HttpURLConnection c = LoginFlow.post("https://" + server.host() + PLANS,
                "{\"session\":\"Morning\",\"symbolList\":[{\"symbol\":\"" + symbol + "\",\"amount\":" + amount
                + "}],\"accountType\":\"CASH\",\"recursion\":\"Monthly\",\"dateOfMonth\":5,\"duration\":12,\"nvdr\":false,"
                + "\"pin\":\"111111\"}");
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
