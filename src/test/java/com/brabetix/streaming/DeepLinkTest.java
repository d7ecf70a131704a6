package com.brabetix.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.account4.HostConfig;
import app.account4.UserLoginInfo;
import app.analytics.AppSettings;
import app.auth2.LoginPreferences;
import app.config.CustomizeConfig;
import app.deeplink.AuthMode;
import app.login.loader.LoginSession;
import app.login.loader.ThemeLoader;
import app.message.ResultHandler;
import app.session2.Session;
import com.google.gson.Gson;
import server.StandInServer;

/**
 * Deep links: a link to the app (AppLinkActivity) is handed to the main screen, which parses it
 * (AppLink) and, for a logged-in session, opens the tab the link asks for. A link from another app
 * reaching the running screen is first checked against the broker's intent whitelist.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        Session.getInstance().connection = null;
        Session.getInstance().dataCache = null;
    }

    @Test
    public void portfolioLinkOpensThePortfolioTab() throws Exception {
        logInAlice();
        AppLinkActivity appLink = Robolectric.buildActivity(AppLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("streaming://open?Action=Portfolio"))).setup().get();
        assertTrue(appLink.isFinishing());
        Intent next = shadowOf(appLink).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Not laid out, so the tabs' pages are not built.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).create().start().resume().get();
        ShadowLooper.idleMainLooper();

        int portfolioTab = Session.getInstance().searchHistory.menuConfig.menuNameId;
        assertEquals(1, portfolioTab);
        assertEquals(portfolioTab, main.viewpager.getCurrentItem());
        assertEquals(portfolioTab, main.currentTab);
    }

    @Test
    public void linkFromAnotherAppIsCheckedAgainstTheWhitelist() throws Exception {
        logInAlice();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).create().start().resume();
        MainActivity main = controller.get();
        ShadowLooper.idleMainLooper();
        CustomizeConfig config = Session.getInstance().searchHistory.menuConfig;
        Uri sell = Uri.parse("streaming://open?Action=PlaceOrder&Side=S");

        // An app that is not on the broker's whitelist is refused.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, sell).setPackage("com.example.unlisted"));
        boolean refused = false;
        for (int i = 0; i < 200 && !refused; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            for (android.app.Dialog shown : ShadowAlertDialog.getShownDialogs()) {
                refused |= shown instanceof AlertDialog && "Unauthorized Access Application"
                        .equals(String.valueOf(shadowOf((AlertDialog) shown).getMessage()));
            }
        }
        assertTrue("refusal shown", refused);
        assertEquals(config.mainTabPosition, main.viewpager.getCurrentItem());

        // The broker's own app (seed brokerWhitelist) gets the sell page of Buy/Sell.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, sell).setPackage("com.standin.broker"));
        for (int i = 0; i < 200 && main.currentTab != config.morePosition; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, config.morePosition);
        assertEquals(config.morePosition, main.viewpager.getCurrentItem());
    }

    /** What alice's login leaves behind: the servers, the session, the broker's menu and settings. */
    private void logInAlice() throws Exception {
        server = StandInServer.start(0);
        StreamingApplication app = (StreamingApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("PREF_GROUP_PRELOGIN_OPTION", 0).edit()
                .putString("OPTION_MAIN_SERVER", server.host())
                .putString("OPTION_API_GW_SERVER", server.host()).commit();
        app.loadPreLoginOptions();
        Session session = Session.getInstance();
        session.streamHandler = new HostConfig("500101", "alice", "099", "Stand-in Securities", "",
                Collections.singletonList(server.host()));
        session.connection = new UserLoginInfo(AuthMode.ACCESS, "500101", "alice", "alice", "099",
                "Stand-in Securities", "alice");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).get();
        new ThemeLoader(new LoginSession(app, login, ResultHandler.instance, session), "099",
                new LoginPreferences()).load();
        // The after-login settings' user-check path (as the stand-in serves it).
        session.dataCache = new Gson().fromJson("{\"fvNewUserCheckURL\":\"/realtime/iphone/userCheck.jsp\"}",
                AppSettings.class);
    }
}
