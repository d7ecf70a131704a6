package app.dalnetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.account4.HostConfig;
import app.analytics.AppSettings;
import app.session2.Session;

import org.junit.After;

import server.StandInServer;

/**
 * The equity conditional order form: a bracket order typed with its upper trigger above its lower
 * one passes the form's checks and the confirmation shows each trigger in its own row.
 */
@RunWith(RobolectricTestRunner.class)
public class ConditionalOrdersTest {

    private static Button findOk(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = findOk(((ViewGroup) view).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        Session.getInstance().streamHandler = null;
        Session.getInstance().dataCache = null;
        Session.getInstance().catalog.orders = new java.util.ArrayList<>();
    }

    @Test
    public void bracketOrderConfirmationShowsUpperAndLowerTriggers() throws Exception {
        server = StandInServer.start(0);
        // What a login leaves on the session: the login-system reply's hosts and the symbol catalog.
        Session.getInstance().streamHandler = new HostConfig("500101", "alice", "099", "Stand-in Securities", "",
                java.util.Collections.singletonList(server.host()));
        Session.getInstance().dataCache = new com.google.gson.Gson().fromJson(
                "{\"fvGetNewStaticDataURL\":\"/realtime/iphone/getNewStaticData.jsp\"}", AppSettings.class);
        Session.getInstance().catalog.orders = new java.util.ArrayList<>(java.util.Collections.singletonList("PTT"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConditionalOrderFragment form = new ConditionalOrderFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();

        // Shown as the visible page (BaseFragment.tryLoadData's call; the MainActivity host is
        // left out): the form takes the catalog; typing the symbol and Done selects it.
        form.indicatorColors();
        form.searchInput.setText("ptt");
        form.searchInput.onEditorAction(6);
        assertEquals("PTT", form.currentSymbol);

        // The symbol's quote as the realtime feed delivers it (last close 11.00).
        marketdata.DepthResponse quote = new com.google.gson.Gson().fromJson("{\"symbol\":\"PTT\",\"sessionId\":\"PTT\",\"name\":\"PTT\","
                + "\"version\":2,\"decimals\":2,\"quote\":{\"symbol\":\"PTT\",\"market\":\"SET\",\"lastPrice\":11.0,"
                + "\"highPrice\":11.5,\"lowPrice\":10.5,\"prevClose\":11.0},\"depth\":{}}", marketdata.DepthResponse.class);
        form.onEventMainThread(com.brabetix.r2d2.message.SessionMessage.fromReader(quote));

        // Condition: Bracket Order.
        form.conditionCombo.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        form.bracketOrderSection.upperTriggerEdit.setText("12");
        form.bracketOrderSection.lowerTriggerEdit.setText("10");
        form.volumeEdit.setText("100");
        // Valid until: the date picker's OK.
        form.validTilCombo.performClick();
        ShadowLooper.idleMainLooper();
        Fragment picker = activity.getSupportFragmentManager().findFragmentByTag("Select Date");
        findOk(picker.getView()).performClick();
        form.pinText.setText("111111");

        form.submitText.performClick();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(shown);
        TextView upper = shown.findViewById(R.id.txt_upper_price_value);
        TextView lower = shown.findViewById(R.id.txt_lower_price_value);
        assertNotNull("confirmation, not: " + shadowOf(shown).getMessage(), upper);
        assertEquals("12.00 baht", upper.getText().toString());
        assertEquals("10.00 baht", lower.getText().toString());
        // Both legs keep the bracket default price type, at market.
        assertEquals("MP-MTL/MP-MTL", ((TextView) shown.findViewById(R.id.txt_price_value)).getText().toString());
        assertEquals("PTT", ((TextView) shown.findViewById(R.id.txt_buy_value)).getText().toString());
    }
}
