package com.brabetix.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.buysell.BuySellFragment;
import app.portfolio3.PortfolioFragment;
import server.StandInServer;

/**
 * Main navigation: after the login the main screen's bottom tabs follow the broker's menu string
 * (served by the stand-in, parsed by MainMenu through the login's ThemeLoader), and a touch on a
 * tab switches the pager to its page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainNavigationTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void tabsFollowTheBrokersMenuAndATouchSwitchesThePage() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");

        // The broker's tab order (seed: Realtime, Portfolio, Buy/Sell, More, Logout) on the strip.
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < main.slidingTab.tabContainer.getChildCount(); i++) {
            TextView label = main.slidingTab.tabContainer.getChildAt(i).findViewById(R.id.bottom_icon_label);
            shown.add(label.getText().toString());
        }
        System.out.println("Bottom tabs: " + shown);
        assertEquals(List.of(main.getString(R.string.menu_main_realtime), main.getString(R.string.menu_main_port),
                main.getString(R.string.menu_main_buysell), main.getString(R.string.menu_more),
                main.getString(R.string.menu_main_logout)), shown);
        assertEquals(0, main.viewpager.getCurrentItem());

        LoginFlow.tap(main.slidingTab.tabContainer.getChildAt(2));
        assertEquals(2, main.viewpager.getCurrentItem());
        assertTrue(LoginFlow.await(() -> main.getPageFragment(2) instanceof BuySellFragment));
        LoginFlow.tap(main.slidingTab.tabContainer.getChildAt(1));
        assertEquals(1, main.viewpager.getCurrentItem());
        assertTrue(LoginFlow.await(() -> main.getPageFragment(1) instanceof PortfolioFragment));
    }
}
