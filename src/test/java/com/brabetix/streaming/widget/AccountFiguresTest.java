package com.brabetix.streaming.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import server.StandInServer;

/**
 * An account's two figures as the user sees them after the login: the main screen's header, its account detail
 * sheet and the home-screen widget show the line available (what the account can still buy with) and the cash
 * balance of an equity account, a derivatives account's line available and excess equity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StreamingWidgetTest.Launcher.class, StreamingWidgetTest.PlainJobScheduler.class})
public class AccountFiguresTest {

    private static final DecimalFormat MONEY = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));

    private StandInServer server;
    private int widget;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(0);
        StreamingWidgetTest.Jobs.WORK.clear();
        shadowOf(RuntimeEnvironment.getApplication()).setSystemService(Context.JOB_SCHEDULER_SERVICE, new StreamingWidgetTest.Jobs());
        // The widget on the home screen, its disclaimer confirmed.
        widget = StreamingWidgetTest.place();
        LoginFlow.tap(StreamingWidgetTest.home(widget).findViewById(R.id.widget_confirm_button));
    }

    @After
    public void stop() {
        server.stop();
    }

    private String header(MainActivity main) {
        return main.currectAccountNo.getText() + " | " + main.accountLineAvailableLabel.getText() + " "
                + main.accountLineAvailable.getText() + " | " + main.accountCashBalanceLabel.getText() + " "
                + main.accountCashBalance.getText();
    }

    /** The detail sheet the header's detail button opens, each shown row's label and value. */
    private static List<String> sheet(MainActivity main) {
        LoginFlow.tap(main.accountDetailBtn);
        assertTrue(LoginFlow.await(() -> main.accountDetailListview.getChildCount() > 0));
        ListView list = main.accountDetailListview;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.account_no)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.account_market)).getText());
        }
        return rows;
    }

    private String widgetFigures() {
        View home = StreamingWidgetTest.home(widget);
        return text(home, R.id.widget_acc_no) + " | " + text(home, R.id.widget_acc_line_avail_label) + " "
                + text(home, R.id.widget_acc_line_avail) + " | " + text(home, R.id.widget_acc_cred_limit_label) + " "
                + text(home, R.id.widget_acc_cred_limit);
    }

    /** A text the widget shows ("" while its login layout, which has none, is up). */
    private static String text(View root, int id) {
        TextView text = root.findViewById(id);
        return text == null ? "" : text.getText().toString();
    }

    @Test
    public void bobSeesHisLineAvailableAndHisCashInTheHeaderTheSheetAndTheWidget() throws Exception {
        // An open buy bob placed earlier (1,000 BETA at 14.00, under the last price) holds part of his cash.
        try (InputStream in = LoginFlow.post("https://" + server.host() + "/api/seos/v3/099/accounts/0500102/orders",
                "{\"symbol\":\"BETA\",\"side\":\"B\",\"priceType\":\"Limit\",\"price\":14.00,\"volume\":1000,"
                + "\"validityType\":\"Day\",\"pin\":\"222222\"}").getInputStream()) {
            assertTrue(new String(in.readAllBytes()).contains("\"status\":\"O\""));
        }
        // The seed's cash 150,000.00 less that buy: what he can still buy with.
        String expected = "0500102(E) | Line Available " + MONEY.format(150_000 - 14_000) + " | Cash Balance 150,000.00";

        MainActivity main = LoginFlow.logIn(server, "bob", "bob12345");
        assertTrue(LoginFlow.await(() -> header(main).equals(expected)));
        assertEquals(List.of("Line Available 136,000.00", "Cash Balance 150,000.00"), sheet(main));

        StreamingWidgetTest.runWidgetJobs();
        assertTrue(LoginFlow.await(() -> widgetFigures().equals(expected)));
    }

    @Test
    public void aliceSeesHerDerivativesAccountsOwnFigures() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        StreamingWidgetTest.runWidgetJobs();
        assertTrue(LoginFlow.await(() -> widgetFigures().startsWith("0500101(E) | Line Available")));
        JsonObject summary = JsonParser.parseString(LoginFlow.get("https://" + server.host()
                + "/api/dgw/v3/099/accounts/0500101D/account-info")).getAsJsonObject();
        // Her seed cash with no open orders: what the account can still buy with.
        String line = "200,000.00";
        String excess = MONEY.format(summary.get("excessEquity").getAsDouble());
        String expected = "0500101D(D) | Line Available " + line + " | Excess Equity " + excess;

        // She picks her derivatives account in the header's account sheet.
        LoginFlow.tap(main.currectAccountNo);
        assertTrue(LoginFlow.await(() -> main.accountListListview.getChildCount() == 2));
        LoginFlow.tap(main.accountListListview.getChildAt(1));
        assertTrue(LoginFlow.await(() -> header(main).equals(expected)));
        assertEquals(List.of("Line Available " + line, "Excess Equity " + excess), sheet(main));

        // The widget, refreshed, shows the account now chosen.
        LoginFlow.tap(StreamingWidgetTest.home(widget).findViewById(R.id.main_refresh));
        StreamingWidgetTest.runWidgetJobs();
        assertTrue(LoginFlow.await(() -> widgetFigures().equals(expected)));
    }
}
