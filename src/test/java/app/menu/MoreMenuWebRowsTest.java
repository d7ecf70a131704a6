package app.menu;

import static com.brabetix.streaming.moremenu.MoreServices.currentPage;
import static com.brabetix.streaming.moremenu.MoreServices.http;
import static com.brabetix.streaming.moremenu.MoreServices.openMore;
import static com.brabetix.streaming.moremenu.MoreServices.openService;
import static com.brabetix.streaming.moremenu.MoreServices.tapRow;
import static com.brabetix.streaming.moremenu.MoreServices.touch;
import static com.brabetix.streaming.moremenu.MoreServices.touchTab;
import static com.brabetix.streaming.moremenu.MoreServices.type;
import static com.brabetix.streaming.moremenu.MoreServices.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.alert.RealtimeTabFragment;
import app.binding.TabPagerBinding2;
import app.pagemenu.PageMenuFragment;
import app.quote.QuoteFragment;
import app.session2.Session;
import app.settings.OddLotFragment;
import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.customize.TemplateCustomActivity;
import com.brabetix.streaming.util.WebAppBridge;
import server.StandInServer;

/**
 * The More menu's web rows after alice's login: the Technical Chart row opens the broker's chart page
 * in the customize web screen, upright and following the phone (7), and the page's script, asking the
 * app for the current symbol, gets the one alice looked up on the Quote page; the Terms and Conditions
 * row (a fixed web page) opens the streaming terms view-only under its title, which the broker shows as
 * accepted by alice. A web page can't run here: its URL is read from the stand-in and its bridge call
 * is made as the page would.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuWebRowsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The Odd Lot page, left by its back button and opened again: its web view names the app once in its user agent. */
    @Test
    public void oddLotPageOpenedAgainNamesTheAppOnceInItsUserAgent() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        OddLotFragment oddLot = (OddLotFragment) openService(main, "Odd Lot", false, 13);
        touch(oddLot.backButton);
        waitFor(() -> currentPage(main) == 0 ? true : null);
        openService(main, "Odd Lot", false, 13);
        String agent = oddLot.webView.getSettings().getUserAgentString();
        assertEquals(agent, agent.indexOf("-StreamingAndroid"), agent.lastIndexOf("-StreamingAndroid"));
    }

    @Test
    public void technicalChartAndTermsRowsOpenTheirPages() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        // Alice looks GAMMA up on the Realtime tab's Quote page.
        RealtimeTabFragment realtime = (RealtimeTabFragment) main.getPageFragment(
                Session.getInstance().searchHistory.menuConfig.mainTabPosition);
        touchTab(((TabPagerBinding2) realtime.binding).tabLayout, "Quote");
        QuoteFragment quote = waitFor(() -> realtime.adapter.getFragment(2) instanceof QuoteFragment
                && realtime.adapter.getFragment(2).getView() != null ? (QuoteFragment) realtime.adapter.getFragment(2) : null);
        type(quote.searchInput, "GAMMA");
        LoginFlow.key(quote.searchInput, KeyEvent.KEYCODE_ENTER);
        waitFor(() -> "GAMMA".contentEquals(quote.symbolText.getText()) ? true : null);

        tapRow(openMore(main), "Technical Chart");
        TemplateCustomActivity chart = open(main);
        String chartUrl = shadowOf(chart.webView).getLastLoadedUrl();
        assertEquals("https://" + server.host() + "/page/StandardTechChartURL", chartUrl);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, chart.getRequestedOrientation());
        assertTrue(http(chartUrl, null).contains("StandardTechChartURL"));
        WebAppBridge bridge = (WebAppBridge) shadowOf(chart.webView)
                .getJavascriptInterface(chart.getString(R.string.js_interface_class_name));
        assertEquals("GAMMA", bridge.getCurrentSymbol());

        tapRow(openMore(main), "Terms and Conditions");
        TemplateCustomActivity terms = open(main);
        String termsUrl = shadowOf(terms.webView).getLastLoadedUrl();
        assertEquals("https://" + server.host() + "/disclaimer/accept?brokerId=099&type=STREAMING&viewOnly=true", termsUrl);
        assertEquals(View.VISIBLE, terms.topMenu.getVisibility());
        assertEquals("Terms and Conditions", terms.titleText.getText().toString());
        String page = http(termsUrl, null);
        assertTrue(page, page.contains("STREAMING terms of service") && page.contains("Accepted by alice")
                && !page.contains("<form"));
    }

    /** By finger: a search that matches no menu row shows the empty view's words instead of the menu. */
    @Test
    public void searchWithNoMatchShowsTheEmptyWords() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        PageMenuFragment menu = openMore(main);
        LoginFlow.tap(menu.searchView);
        LoginFlow.type(menu.searchView.findViewById(androidx.appcompat.R.id.search_src_text), "zzzz");
        waitFor(() -> menu.emptyView.isShown() ? true : null);
        assertEquals(View.GONE, menu.recyclerView.getVisibility());
        assertEquals("No menu matches your search.", menu.emptyView.getText().toString());
    }

    /** A section's info, open when the phone turns: the screen is built anew and shows it again. */
    @Test
    public void sectionInfoShowsAgainWhenThePhoneTurns() throws Exception {
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        PageMenuFragment menu = openMore(main);
        touch(menu.getView().findViewById(R.id.img_info));
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        main.recreate();
        waitFor(() -> ShadowDialog.getLatestDialog() != info ? true : null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The screen the row started, built from its intent. */
    private static TemplateCustomActivity open(MainActivity main) {
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TemplateCustomActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(TemplateCustomActivity.class, started).setup().get();
    }
}
