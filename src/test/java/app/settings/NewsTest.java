package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import app.news.NewsItem;
import app.tabs.BaseTabFragment;
import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import server.StandInServer;

/**
 * The news job: after alice's login the More menu's news page (the More pager's page 1, as the
 * page menu opens it) asks the broker's news URL for the first news type in English and lists the
 * stand-in's items of that type and language; tapping a row opens the detail page with the item's
 * symbol and its story as the broker's news XML gives it.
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

    @Test
    public void newsPageListsTheBrokersItemsAndOpensOne() throws Exception {
        MainActivity main = loggedInMainScreen();
        NewsFragment news = openNewsPage(main);
        NewsListHolder list = (NewsListHolder) news.listLayout.getTag();
        // seed: type N in English is ALPHA's results and BETA's dividend (with a PDF); GAMMA's is Thai.
        assertEquals(0, news.contentFlipper.getDisplayedChild());
        assertEquals("Market News", list.titleView.getText().toString());
        assertEquals(View.VISIBLE, list.typePicker.getVisibility());
        assertEquals(View.GONE, list.loadingLayout.getVisibility());
        assertEquals(2, list.adapter.getCount());
        FrameLayout parent = new FrameLayout(main);
        assertRow(list.adapter.getView(0, null, parent), "ALPHA", "Alpha reports third-quarter results", "15/12/2026 08:30", View.INVISIBLE);
        assertRow(list.adapter.getView(1, null, parent), "BETA", "Beta Bank to pay an interim dividend", "14/12/2026 17:05", View.VISIBLE);

        // Open the first row.
        list.newsList.performItemClick(null, 0, 0);
        NewsDetailHolder detail = (NewsDetailHolder) news.detailLayout.getTag();
        assertEquals(1, news.contentFlipper.getDisplayedChild());
        assertEquals("ALPHA", detail.headlineView.getText().toString());
        for (int i = 0; i < 100 && detail.attachmentLayout.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("story not shown", View.GONE, detail.attachmentLayout.getVisibility());
        String html = shadowOf(detail.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h1>Alpha reports third-quarter results</h1>"));
        assertTrue(html, html.contains("<h2>15/12/2026 08:30</h2>"));
        assertTrue(html, html.contains("net profit of 1,200 million baht"));
        assertEquals("no attachment, no PDF button", View.INVISIBLE, detail.readMoreButton.getVisibility());
        assertEquals("1001", ((NewsItem) list.adapter.getItem(0)).id);
    }

    /** Picking another type reloads the list for it (IQ rows name their source) and is kept when the list comes back. */
    @Test
    public void pickedTypeIsListedAndKeptWhenTheListIsShownAgain() throws Exception {
        NewsFragment news = openNewsPage(loggedInMainScreen());
        NewsListHolder list = (NewsListHolder) news.listLayout.getTag();
        list.typePicker.performClick();
        AlertDialog types = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Broker Research", types.getListView().getAdapter().getItem(1).toString());
        shadowOf(types).clickOnItem(1);
        waitFor(list, "IQ");
        assertEquals("Broker Research", list.titleView.getText().toString());
        assertEquals(1, list.adapter.getCount());
        TextView label = list.adapter.getView(0, null, new FrameLayout(news.getContext())).findViewById(R.id.mo_news_symbol);
        assertEquals("Stand-in Research", label.getText().toString());
        assertEquals(View.INVISIBLE, list.languageButton.getVisibility());

        // The item opened, then Back: the list is asked for again with the saved type, not the first one.
        list.newsList.performItemClick(null, 0, 0);
        assertEquals(1, news.contentFlipper.getDisplayedChild());
        news.detailLayout.findViewById(R.id.button_back).performClick();
        assertEquals(0, news.contentFlipper.getDisplayedChild());
        waitFor(list, "IQ");
        assertEquals("Broker Research", list.titleView.getText().toString());
        assertEquals("2001", ((NewsItem) list.adapter.getItem(0)).id);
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
        View tab = main.slidingTab.tabContainer.getChildAt(more);
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        BaseTabFragment morePages = (BaseTabFragment) main.getPageFragment(more);
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Fragment menu = morePages.adapter.getFragment(0);
            row = menu == null || menu.getView() == null ? null : clickable(find(menu.getView(), "News"));
        }
        assertNotNull("no News row", row);
        row.performClick();
        NewsFragment news = null;
        for (int i = 0; i < 100 && (news == null || news.listLayout == null
                || ((NewsListHolder) news.listLayout.getTag()).adapter.getCount() == 0); i++) {
            // The page loads 100 ms after it is shown (BaseFragment.textSelectedColors).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Fragment page = morePages.adapter.getFragment(morePages.viewPager.getCurrentItem());
            news = page instanceof NewsFragment ? (NewsFragment) page : null;
            Thread.sleep(50);
        }
        assertNotNull("news page not shown", news);
        return news;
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
        assertEquals(clip, row.findViewById(R.id.mo_news_clip).getVisibility());
    }

    /** alice logs in through the screens (LoginFlow) to the main screen. */
    private MainActivity loggedInMainScreen() throws Exception {
        server = StandInServer.start(0);
        return LoginFlow.logIn(server, "alice", "alice1234");
    }
}
