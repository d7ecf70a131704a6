package com.brabetix.streaming.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import adapter.PortEQAdapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.account4.AccountEquityInfo;
import app.account4.HostConfig;
import app.account4.UserLoginInfo;
import app.analytics.AppSettings;
import app.api.ApiResponse;
import app.i18n.TranslationTable;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.pin.PriceFlags;
import app.pin.TradeRow;
import app.portfolio3.PortfolioLoadTask;
import app.portfolio3.PortfolioPortsFragment;
import app.session2.Session;
import portfolio.consolidate.ConsolidateType;
import com.brabetix.r2d2.message.PortfolioPosition;
import com.brabetix.r2d2.message.QueryResponse;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * The portfolio job: alice's equity account 0500101 (seed: ALPHA 1000 @ 31.25, GAMMA 500 @ 118.00;
 * the stand-in's last prices 33.25 and 119.50) is loaded from the stand-in gateway through the
 * program's own portfolio request, dispatcher and parsers. The session is set up as after login:
 * gateway host, broker id, after-login settings and the streaming table that marks the dispatcher
 * logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class PortfolioTest {

    private StandInServer server;
    private RealtimeDispatcher dispatcher;
    private AccountEquityInfo account;
    private HostConfig hostBefore;
    private UserLoginInfo userBefore;
    private AppSettings settingsBefore;

    @Before
    public void loggedInAsAlice() throws Exception {
        server = StandInServer.start(0);
        Session session = Session.getInstance();
        hostBefore = session.streamHandler;
        userBefore = session.connection;
        settingsBefore = session.dataCache;
        session.streamHandler = new HostConfig("ref", "alice", "099", server.host(), "sid", new ArrayList<>(List.of(server.host())));
        session.connection = new UserLoginInfo(null, "ref", "alice", "alice", "099", server.host(), "sid");
        session.dataCache = new AppSettings();
        dispatcher = (RealtimeDispatcher) ResultHandler.instance.helper;
        dispatcher.clientHolder.firmware = new TranslationTable();
        account = new AccountEquityInfo();
        account.accountNo = "0500101";
        account.frontType = "SEOS";
        account.accountType = "CASH";
    }

    @After
    public void logOut() {
        if (dispatcher != null) {
            dispatcher.clientHolder.firmware = null;
        }
        Session.getInstance().streamHandler = hostBefore;
        Session.getInstance().connection = userBefore;
        Session.getInstance().dataCache = settingsBefore;
        Session.getInstance().futureList.clear();
        server.stop();
    }

    /** The equity rows of the portfolio screen (PortFragment.loadEquities -> EquityCallback). */
    @Test
    public void equityRowsShowVolumeCostAndValueAtLastPrice() {
        ClientInfoParams request = ApiRequestFactory.tradingSessionHelper.portfolioRequest(account);
        assertEquals("https://" + server.host() + "/api/seos/v3/099/accounts/0500101/portfolios", request.url);
        ApiResponse response = dispatcher.executeSync(request);
        assertTrue(new String((byte[]) response.body), response.isSuccess());

        List<QueryResponse> parsed = QueryResponse.parse(QueryResponse.QueryType.Portfolio, account.frontType, (byte[]) response.body);
        assertEquals(1, parsed.size());
        assertTrue(parsed.get(0).success);
        // The rows as EquityCallback builds them and PortFragment's equity list shows them.
        PortEQAdapter adapter = new PortEQAdapter();
        for (PortfolioPosition position : (ArrayList<PortfolioPosition>) parsed.get(0).portfolioItems) {
            TradeRow row = new TradeRow();
            row.trade = position;
            row.label = position.flag;
            row.code = position.portFlag;
            adapter.items.add(row);
        }
        Collections.sort(adapter.items);
        assertEquals(2, adapter.getCount());
        FrameLayout list = new FrameLayout(RuntimeEnvironment.getApplication());
        assertRow(adapter.getView(0, null, list), "ALPHA", "1,000", "31.25", "33.25", "33,250.00", "31,250.00", "+2,000.00 (+6.40%)");
        assertRow(adapter.getView(1, null, list), "GAMMA", "500", "118.00", "119.50", "59,750.00", "59,000.00", "+750.00 (+1.27%)");
    }

    /** The consolidated summary's equity line (PortfolioPortsFragment's PortfolioLoadTask). */
    @Test
    public void summaryAddsTheAccountsValueCostProfitAndCreditLimit() {
        Session.getInstance().futureList.add(account);
        PortfolioPortsFragment screen = new PortfolioPortsFragment();
        ArrayList<?> results = (ArrayList<?>) new PortfolioLoadTask(screen).call();

        assertEquals("errors " + screen.allItems, 0, screen.allItems.size());
        assertEquals(1, results.size());
        PriceFlags line = (PriceFlags) results.get(0);
        System.out.println("Summary " + line.tag + ": value " + line.open + " P/L " + line.high + " cost " + line.close + " credit " + line.avg);
        assertEquals("0500101", line.tag);
        assertEquals(93000.0, line.open, 1e-6);
        assertEquals(2750.0, line.high, 1e-6);
        assertEquals(90250.0, line.close, 1e-6);
        assertEquals(1000000.0, line.avg, 1e-6);
    }

    /** An account the gateway refuses still gets a zeroed line, and the screen's error list names it. */
    @Test
    public void aRefusedAccountGetsAZeroLineAndAnEquityError() {
        AccountEquityInfo closed = new AccountEquityInfo();
        closed.accountNo = "0599999";
        closed.frontType = "SEOS";
        closed.accountType = "CASH";
        Session.getInstance().futureList.add(closed);
        Session.getInstance().futureList.add(account);
        PortfolioPortsFragment screen = new PortfolioPortsFragment();
        ArrayList<?> results = (ArrayList<?>) new PortfolioLoadTask(screen).call();

        assertEquals(2, results.size());
        PriceFlags refused = (PriceFlags) results.get(0);
        assertEquals("0599999", refused.tag);
        assertEquals(0.0, refused.open, 0.0);
        assertEquals(0.0, refused.close, 0.0);
        assertEquals(93000.0, ((PriceFlags) results.get(1)).open, 1e-6);
        assertEquals(1, screen.allItems.size());
        assertEquals("0599999", screen.allItems.get(0).label);
        assertEquals(ConsolidateType.EQUITY, screen.allItems.get(0).info);
    }

    private static void assertRow(View row, String symbol, String volume, String avg, String last,
                                  String value, String cost, String profit) {
        System.out.println("Portfolio row: " + text(row, R.id.symbol) + " | " + text(row, R.id.actual_vol) + " | "
                + text(row, R.id.avg_px) + " | " + text(row, R.id.market_px) + " | " + text(row, R.id.market_value)
                + " | " + text(row, R.id.amount) + " | " + text(row, R.id.unrealizedRow));
        assertEquals(symbol, text(row, R.id.symbol));
        assertEquals(volume, text(row, R.id.actual_vol));
        assertEquals(avg, text(row, R.id.avg_px));
        assertEquals(last, text(row, R.id.market_px));
        assertEquals(value, text(row, R.id.market_value));
        assertEquals(cost, text(row, R.id.amount));
        assertEquals(profit, text(row, R.id.unrealizedRow));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
