package com.brabetix.streaming.portfolio;

import static com.brabetix.streaming.LoginFlow.reveal;
import static com.brabetix.streaming.LoginFlow.tab;
import static com.brabetix.streaming.LoginFlow.tap;
import static com.brabetix.streaming.portfolio.PortfolioTest.await;
import static com.brabetix.streaming.portfolio.PortfolioTest.openAsTapped;
import static com.brabetix.streaming.portfolio.PortfolioTest.row;
import static com.brabetix.streaming.portfolio.PortfolioTest.rows;
import static com.brabetix.streaming.portfolio.PortfolioTest.text;
import static com.brabetix.streaming.portfolio.PortfolioTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import app.portfolio3.PortfolioFragment;
import app.portfolio3.PortfolioPortsFragment;
import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.customize.TemplateCustomActivity;
import com.brabetix.streaming.popupactivity.CommunityShareActivity;
import com.brabetix.streaming.util.WebAppBridge;

import server.StandInServer;

/**
 * bob's portfolio rows by finger: before he logs in his orders fill at the broker (500 of his 2,000 BETA bought at
 * 14.10 sold at its last 14.30, +100.00 realized; 300 DELTA bought at 52.50; 1,000 EPSILON at 4.06). A tap on each row
 * (the last, the first, the middle one) opens that row's own details; the last row's chart button opens the broker's
 * chart page for its symbol, whose share call opens the community share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PortfolioRowsTest {

    private StandInServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void eachRowOpensItsOwnDetailsAndItsChartIsShared() throws Exception {
        server = StandInServer.start(0);
        order("BETA", "S", "14.00", 500);
        order("DELTA", "B", "53.00", 300);
        order("EPSILON", "B", "4.10", 1000);
        MainActivity main = LoginFlow.logIn(server, "bob", "bob12345");
        tap(tab(main.slidingTab.tabContainer, main.getString(R.string.menu_main_port)));
        PortfolioFragment tab = (PortfolioFragment) main.getPageFragment(main.viewpager.getCurrentItem());
        PortfolioPortsFragment page = (PortfolioPortsFragment) tab.adapter.getFragment(0);
        ListView list = page.eqRefreshList;
        assertTrue("no live prices", await(() -> List.of("14.30", "52.50", "4.06").equals(texts(list, R.id.market_px))));
        assertEquals(List.of("BETA", "DELTA", "EPSILON"), texts(list, R.id.symbol));

        List<String> opened = new ArrayList<>();
        for (String[] position : new String[][] {{"EPSILON", "1,000", "4,060.00", "0.00"}, {"BETA", "1,500", "21,150.00", "+100.00"},
                {"DELTA", "300", "15,750.00", "0.00"}}) {
            View row = row(list, position[0]);
            reveal(row);
            tap(row);
            opened.add(position[0]);
            assertTrue(position[0] + " not opened", await(() -> openAsTapped(list, opened)));
            View details = row(list, position[0]).findViewById(R.id.list_detail);
            assertEquals(position[0], position[1] + " " + position[2] + " " + position[3],
                    text(details, R.id.actual_vol) + " " + text(details, R.id.amount) + " " + text(details, R.id.realized));
            if (opened.size() == 1) {
                chartIsShared(main, list, position[0]);
            }
        }
    }

    /** The open row's chart button: the broker's technical chart page, which asks the app for the symbol it shows. */
    private void chartIsShared(MainActivity main, ListView list, String symbol) {
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        View chartButton = row(list, symbol).findViewById(R.id.bt_tech_chart);
        reveal(chartButton);
        tap(chartButton);
        Intent chart = shadowOf(main).getNextStartedActivity();
        assertEquals(TemplateCustomActivity.class.getName(), chart.getComponent().getClassName());
        TemplateCustomActivity chartPage = Robolectric.buildActivity(TemplateCustomActivity.class, chart).setup().get();
        assertEquals("https://" + server.host() + "/page/StandardTechChartURL", shadowOf(chartPage.webView).getLastLoadedUrl());
        // The page can't run here: the bridge calls its script makes, for the symbol the app gives it.
        WebAppBridge bridge = (WebAppBridge) shadowOf(chartPage.webView)
                .getJavascriptInterface(chartPage.getString(R.string.js_interface_class_name));
        assertEquals(symbol, bridge.getCurrentSymbol());
        bridge.androidshareTechnicalChart(bridge.getCurrentSymbol(), "1D");
        Intent share = shadowOf(chartPage).getNextStartedActivity();
        assertEquals(CommunityShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue("screen captured", new File(share.getStringExtra("FilePath")).length() > 0);
    }

    /** bob's limit order at the broker (a buy at or over the last price, a sell at or under it, fills at once). */
    private void order(String symbol, String side, String price, long volume) throws Exception {
        try (InputStream in = LoginFlow.post("https://" + server.host() + "/api/seos/v3/099/accounts/0500102/orders",
                "{\"symbol\":\"" + symbol + "\",\"side\":\"" + side + "\",\"priceType\":\"Limit\",\"price\":" + price + ",\"volume\":"
                        + volume + ",\"validityType\":\"Day\",\"pin\":\"222222\"}").getInputStream()) {
            String answer = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(answer, answer.contains("\"status\":\"M\""));
        }
    }
}
