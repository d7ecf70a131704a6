package app.settings;

import static com.brabetix.streaming.LoginFlow.reveal;
import static com.brabetix.streaming.LoginFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.tabs.BaseTabFragment;
import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import server.StandInServer;

/**
 * The news job by finger: after alice's login the More tab's page menu opens News, which asks the broker's news URL
 * for the first news type in English and lists the stand-in's items of that type and language; tapping a row opens
 * that item's detail page (its symbol and its story as the broker's news XML gives it), and Back returns to the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NewsTest {

    private StandInServer server;

    @After
    public void tearDown() {
        // The stream's firmware is released for the next login.
        RealtimeDispatcher dispatcher = (RealtimeDispatcher) ResultHandler.instance.helper;
        if (dispatcher.clientHolder.firmware != null) {
            dispatcher.resetFirmware();
        }
        if (server != null) {
            server.stop();
        }
    }

    /** seed: type N in English is ALPHA's results (a story) and BETA's dividend (a PDF); GAMMA's is Thai. */
    @Test
    public void eachRowOpensItsOwnItem() throws Exception {
        NewsFragment news = openNewsPage(loggedInMainScreen());
        NewsListHolder list = (NewsListHolder) news.listLayout.getTag();
        assertEquals(0, news.contentFlipper.getDisplayedChild());
        assertEquals("Market News", list.titleView.getText().toString());
        assertEquals(View.GONE, list.loadingLayout.getVisibility());
        assertEquals(2, list.newsList.getChildCount() - list.newsList.getHeaderViewsCount());
        assertRow(row(list, 0), "ALPHA", "Alpha reports third-quarter results", "15/12/2026 08:30", View.INVISIBLE);
        assertRow(row(list, 1), "BETA", "Beta Bank to pay an interim dividend", "14/12/2026 17:05", View.VISIBLE);

        String alpha = open(news, row(list, 0));
        assertEquals("ALPHA", detail(news).headlineView.getText().toString());
        assertTrue(alpha, alpha.contains("<h1>Alpha reports third-quarter results</h1>"));
        assertTrue(alpha, alpha.contains("<h2>15/12/2026 08:30</h2>"));
        assertTrue(alpha, alpha.contains("net profit of 1,200 million baht"));
        assertEquals("no attachment, no PDF button", View.INVISIBLE, detail(news).readMoreButton.getVisibility());
        back(news);

        String beta = open(news, row(list, 1));
        assertEquals("BETA", detail(news).headlineView.getText().toString());
        assertTrue(beta, beta.contains("<h1>Beta Bank to pay an interim dividend</h1>"));
        assertTrue(beta, beta.contains("<h2>14/12/2026 17:05</h2>"));
        assertTrue(beta, beta.contains("Please see the PDF."));
        assertEquals("its PDF", View.VISIBLE, detail(news).readMoreButton.getVisibility());
        back(news);
    }

    /** Picking another type reloads the list for it (IQ rows name their source) and is kept when the list comes back. */
    @Test
    public void pickedTypeIsListedAndKeptWhenTheListIsShownAgain() throws Exception {
        NewsFragment news = openNewsPage(loggedInMainScreen());
        NewsListHolder list = (NewsListHolder) news.listLayout.getTag();
        tap(list.typePicker);
        AlertDialog types = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListView choices = types.getListView();
        assertEquals("Broker Research", ((TextView) choices.getChildAt(1)).getText().toString());
        tap(choices.getChildAt(1));
        waitFor(list, "IQ");
        assertEquals("Broker Research", list.titleView.getText().toString());
        assertTrue(LoginFlow.await(() -> list.newsList.getChildCount() - list.newsList.getHeaderViewsCount() == 1));
        assertEquals("Stand-in Research", ((TextView) row(list, 0).findViewById(R.id.mo_news_symbol)).getText().toString());
        assertEquals(View.INVISIBLE, list.languageButton.getVisibility());

        // The item opened, then Back: the list is asked for again with the saved type, not the first one.
        String iq = open(news, row(list, 0));
        assertTrue(iq, iq.contains("<h1>Alpha: margins hold up</h1>"));
        back(news);
        waitFor(list, "IQ");
        assertEquals("Broker Research", list.titleView.getText().toString());
        assertTrue(LoginFlow.await(() -> list.newsList.getChildCount() - list.newsList.getHeaderViewsCount() == 1
                && "Alpha: margins hold up".contentEquals(((TextView) row(list, 0).findViewById(R.id.mo_news_detail_header)).getText())));
    }

    /** BETA's PDF asked for, then its loading dialog cancelled: the download's end lets its receiver go. */
    @Test
    public void aCancelledPdfDownloadLeavesNoReceiverBehind() throws Exception {
        NewsFragment news = openNewsPage(loggedInMainScreen());
        open(news, row((NewsListHolder) news.listLayout.getTag(), 1));
        tap(detail(news).readMoreButton);
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        LoginFlow.key(loading.getWindow().getDecorView(), android.view.KeyEvent.KEYCODE_BACK);
        assertFalse(loading.isShowing());
        // The system's word that the download ended.
        android.content.Intent done = new android.content.Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        news.requireContext().sendBroadcast(done);
        ShadowLooper.idleMainLooper();
        assertFalse(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).hasReceiverForIntent(done));
    }

    /** The news page as the user opens it: the More tab, then the page menu's News row; its first list loaded. */
    private static NewsFragment openNewsPage(MainActivity main) throws Exception {
        int more = -1;
        for (int i = 0; i < main.slidingTab.tabContainer.getChildCount(); i++) {
            TextView label = main.slidingTab.tabContainer.getChildAt(i).findViewById(R.id.bottom_icon_label);
            if (label != null && "More".contentEquals(label.getText())) {
                more = i;
            }
        }
        tap(main.slidingTab.tabContainer.getChildAt(more));
        BaseTabFragment morePages = (BaseTabFragment) main.getPageFragment(more);
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Fragment menu = morePages.adapter.getFragment(0);
            row = menu == null || menu.getView() == null ? null : clickable(find(menu.getView(), "News"));
        }
        assertNotNull("no News row", row);
        reveal(row);
        tap(row);
        NewsFragment news = null;
        for (int i = 0; i < 100 && (news == null || news.listLayout == null
                || ((NewsListHolder) news.listLayout.getTag()).newsList.getChildCount() < 2); i++) {
            // The page loads 100 ms after it is shown (BaseFragment.textSelectedColors).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Fragment page = morePages.adapter.getFragment(morePages.viewPager.getCurrentItem());
            news = page instanceof NewsFragment ? (NewsFragment) page : null;
            Thread.sleep(50);
        }
        assertNotNull("news page not shown", news);
        return news;
    }

    /** A tap on the row: the detail page shows, and the story the broker sent is put in its page. */
    private static String open(NewsFragment news, View row) throws Exception {
        reveal(row);
        tap(row);
        assertEquals(1, news.contentFlipper.getDisplayedChild());
        NewsDetailHolder detail = detail(news);
        for (int i = 0; i < 100 && detail.attachmentLayout.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("story not shown", View.GONE, detail.attachmentLayout.getVisibility());
        return shadowOf(detail.webView).getLastLoadDataWithBaseURL().data;
    }

    private static void back(NewsFragment news) {
        tap(news.detailLayout.findViewById(R.id.button_back));
        assertEquals(0, news.contentFlipper.getDisplayedChild());
    }

    private static NewsDetailHolder detail(NewsFragment news) {
        return (NewsDetailHolder) news.detailLayout.getTag();
    }

    /** The list's index-th laid-out row below its pull-to-refresh header. */
    private static View row(NewsListHolder list, int index) {
        return list.newsList.getChildAt(list.newsList.getHeaderViewsCount() + index);
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view a finger on the given one clicks: itself or its nearest ancestor with a click listener. */
    private static View clickable(View v) {
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    private static void waitFor(NewsListHolder list, String type) throws Exception {
        for (int i = 0; i < 100 && !type.equals(list.adapter.language); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(type, list.adapter.language);
    }

    private static void assertRow(View row, String symbol, String title, String time, int clip) {
        assertEquals(symbol, ((TextView) row.findViewById(R.id.mo_news_symbol)).getText().toString());
        assertEquals(title, ((TextView) row.findViewById(R.id.mo_news_detail_header)).getText().toString());
        assertEquals(time, ((TextView) row.findViewById(R.id.mo_news_time)).getText().toString());
        View mark = row.findViewById(R.id.mo_news_clip);
        assertEquals(clip, mark.getVisibility());
        assertTrue("attachment mark shown without a size", clip != View.VISIBLE || mark.getWidth() > 0 && mark.getHeight() > 0);
    }

    /** alice logs in through the screens (LoginFlow) to the main screen. */
    private MainActivity loggedInMainScreen() throws Exception {
        server = StandInServer.start(0);
        return LoginFlow.logIn(server, "alice", "alice1234");
    }
}
