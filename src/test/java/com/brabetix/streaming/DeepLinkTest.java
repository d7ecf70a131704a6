package com.brabetix.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.config.CustomizeConfig;
import app.session2.Session;
import server.StandInServer;

/**
 * Deep links after alice's login: a link to the app (AppLinkActivity) is handed to the main screen,
 * which parses it (AppLink) and opens the tab and page the link asks for. A link from another app
 * reaching the running screen is first checked against the broker's intent whitelist.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private StandInServer server;
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        server = StandInServer.start(0);
        main = LoginFlow.logIn(server, "alice", "alice1234");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The main screen a link opens through AppLinkActivity. */
    private MainActivity open(String link) {
        AppLinkActivity appLink = Robolectric.buildActivity(AppLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        assertTrue(appLink.isFinishing());
        Intent next = shadowOf(appLink).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void portfolioAndQuoteLinksOpenTheirPages() {
        CustomizeConfig config = Session.getInstance().searchHistory.menuConfig;
        MainActivity portfolio = open("streaming://open?Action=Portfolio");
        assertTrue(LoginFlow.await(() -> portfolio.viewpager.getCurrentItem() == config.menuNameId));
        assertEquals(1, config.menuNameId);
        assertEquals(config.menuNameId, portfolio.currentTab);

        // A quote link picks its symbol and shows the realtime tab's quote page.
        MainActivity quote = open("streaming://open?Action=Quote&Symbol=ALPHA");
        assertTrue(LoginFlow.await(() -> quote.viewpager.getCurrentItem() == config.mainTabPosition));
        assertEquals("ALPHA", app.session2.PortEqStats.getInstance().lastAccount);
        app.tabs.BaseTabFragment realtime = (app.tabs.BaseTabFragment) quote.getPageFragment(config.mainTabPosition);
        assertTrue(LoginFlow.await(() -> realtime.viewPager != null && realtime.viewPager.getCurrentItem() == 2));
    }

    @Test
    public void linkFromAnotherAppIsCheckedAgainstTheWhitelist() {
        CustomizeConfig config = Session.getInstance().searchHistory.menuConfig;
        Uri sell = Uri.parse("streaming://open?Action=PlaceOrder&Side=S");

        // An app that is not on the broker's whitelist is refused. Each app starts the link for a result, so
        // Android names it to the screen.
        shadowOf(main).setCallingPackage("com.example.unlisted");
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main,
                new Intent(Intent.ACTION_VIEW, sell).setPackage(main.getPackageName()));
        assertTrue("refusal shown", LoginFlow.await(() -> {
            for (android.app.Dialog shown : ShadowAlertDialog.getShownDialogs()) {
                if (shown instanceof AlertDialog && "Unauthorized Access Application"
                        .equals(String.valueOf(shadowOf((AlertDialog) shown).getMessage()))) {
                    return true;
                }
            }
            return false;
        }));
        assertEquals(config.mainTabPosition, main.viewpager.getCurrentItem());

        // The broker's own app (seed brokerWhitelist) gets the sell page of Buy/Sell.
        shadowOf(main).setCallingPackage("com.standin.broker");
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main,
                new Intent(Intent.ACTION_VIEW, sell).setPackage(main.getPackageName()));
        assertTrue(LoginFlow.await(() -> main.currentTab == config.morePosition));
        assertEquals(2, config.morePosition);
        assertEquals(config.morePosition, main.viewpager.getCurrentItem());
    }
}
