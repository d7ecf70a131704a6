package app.backtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.moremenu.model.ItemList;
import com.brabetix.streaming.moremenu.model.PagedState;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import account.data.TradingLimits;

/**
 * Placing a DCA plan: the amounts typed for the picked symbols are checked against the broker's
 * trading limits before anything is sent; an amount under the minimum is refused with the minimum
 * shown.
 */
@RunWith(RobolectricTestRunner.class)
public class DcaTest {

    @Test
    public void amountUnderTheMinimumIsRefusedWithTheMinimumShown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DcaOrderFragment2 form = new DcaOrderFragment2();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        // The init-data reply the DCA screen hands to its order page (DcaOrderFragment.resetState).
        form.navigator = new Gson().fromJson("{\"maximumPolicies\":10,\"maximumAmount\":100000,"
                + "\"minimumAmount\":999.5}", TradingLimits.class);

        // The symbol picker's result: PTT.
        PagedState ptt = new PagedState();
        ptt.setSymbol("PTT");
        ItemList<PagedState> picked = new ItemList<>();
        picked.items.add(ptt);
        form.onActivityResult(255, Activity.RESULT_OK, new Intent().putExtra("STOCK", picked));
        assertEquals(1, form.amountEdits.size());

        form.amountEdits.get(0).setText("500");
        form.submitButton.performClick();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(shown);
        // The minimum is rounded up to whole baht for display.
        assertEquals("Your minimum amount should be 1,000 Baht.", shadowOf(shown).getMessage().toString());
    }
}
