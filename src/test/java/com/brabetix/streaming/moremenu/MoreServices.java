package com.brabetix.streaming.moremenu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Supplier;

import org.robolectric.Robolectric;

import app.pagemenu.PageMenuFragment;
import app.session2.Session;
import app.tabs.BaseTabFragment;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.moremenu.disclaimer.view.DisclaimerActivity;
import com.brabetix.streaming.util.DisclaimerJsBridge;

/**
 * The user's steps to the More tab's services after LoginFlow's login: the More bottom tab touched,
 * a menu row tapped, a service's disclaimer page read and accepted; bounded idling while the pages
 * load from the stand-in.
 */
public final class MoreServices {

    private MoreServices() {
    }

    /** Touches the More bottom tab (a touch down and up, as the tab strip listens) and returns its menu page. */
    public static PageMenuFragment openMore(MainActivity main) {
        int more = Session.getInstance().searchHistory.menuConfig.iconResourceId;
        touch(main.slidingTab.tabContainer.getChildAt(more));
        return waitFor(() -> {
            Fragment tab = main.getPageFragment(more);
            Fragment menu = tab instanceof BaseTabFragment && ((BaseTabFragment) tab).adapter != null
                    ? ((BaseTabFragment) tab).adapter.getFragment(0) : null;
            return menu instanceof PageMenuFragment && menu.getView() != null ? (PageMenuFragment) menu : null;
        });
    }

    /** Taps the menu row whose label (line breaks as spaces) is the one given. */
    public static void tapRow(PageMenuFragment menu, String label) {
        tapRow(menu, label, 0);
    }

    /** Taps the nth (from 0) menu row with this label, in menu order. */
    public static void tapRow(PageMenuFragment menu, String label, int nth) {
        java.util.List<View> found = new java.util.ArrayList<>();
        allWithText(menu.getView(), label, found);
        // Sections below the screen are laid out once the user scrolls the menu to them.
        for (int section = 0; found.size() <= nth && section < menu.adapter.getItemCount(); section++) {
            menu.recyclerView.scrollToPosition(section);
            idle(50);
            found.clear();
            allWithText(menu.getView(), label, found);
        }
        View row = found.size() > nth ? found.get(nth) : null;
        while (row != null && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        if (row == null) {
            throw new AssertionError("no menu row " + label);
        }
        row.performClick();
        idle(200);
    }

    /**
     * Opens a service from its menu row: the More tab, the row tapped, its disclaimer accepted when the menu
     * asks for it (acceptDisclaimer true), and the More tab's page at position index once it shows.
     */
    public static Fragment openService(MainActivity main, String row, boolean acceptDisclaimer, int index) throws Exception {
        return openService(main, row, 0, acceptDisclaimer, index);
    }

    /** openService through the nth menu row with this label (the menu has two "Conditional Order" rows). */
    public static Fragment openService(MainActivity main, String row, int nth, boolean acceptDisclaimer, int index) throws Exception {
        tapRow(openMore(main), row, nth);
        if (acceptDisclaimer) {
            acceptDisclaimer(main);
        }
        return waitFor(() -> currentPage(main) == index && page(main, index) != null && page(main, index).getView() != null
                ? page(main, index) : null);
    }

    /** The More tab's page at pager position index (null until created). */
    public static Fragment page(MainActivity main, int index) {
        Fragment tab = main.getPageFragment(Session.getInstance().searchHistory.menuConfig.iconResourceId);
        return ((BaseTabFragment) tab).adapter.getFragment(index);
    }

    /** The More tab's page the user sees now. */
    public static int currentPage(MainActivity main) {
        Fragment tab = main.getPageFragment(Session.getInstance().searchHistory.menuConfig.iconResourceId);
        return ((BaseTabFragment) tab).viewPager.getCurrentItem();
    }

    /**
     * The disclaimer screen the menu opened: its page is read from the stand-in (what the web view shows),
     * its Accept form posted back as the page's button does, and the bridge call the page then makes
     * (NativeAndroid.disclaimerConfirmed) handed to the screen; its result goes back to the main screen.
     * Returns the page text.
     */
    public static String acceptDisclaimer(MainActivity main) throws Exception {
        Intent started = waitFor(() -> shadowOf(main).getNextStartedActivity());
        if (!DisclaimerActivity.class.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("not the disclaimer: " + started);
        }
        DisclaimerActivity screen = Robolectric.buildActivity(DisclaimerActivity.class, started).setup().get();
        String url = shadowOf(screen.webView).getLastLoadedUrl();
        String page = http(url, null);
        if (!page.contains("<form method=\"post\"") || !page.contains("Accept")) {
            throw new AssertionError("no Accept on " + url + ": " + page);
        }
        http(url, "");
        ((DisclaimerJsBridge) shadowOf(screen.webView).getJavascriptInterface("NativeAndroid")).disclaimerConfirmed();
        shadowOf(main).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle(200);
        return page;
    }

    /** A touch down and up on the view, as a finger's tap sends them. */
    public static void touch(View view) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0);
        view.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle(100);
    }

    /** Touches the tab of a page tab strip whose title is the one given. */
    public static void touchTab(com.brabetix.streaming.view.StreamingSlidingTabLayout strip, String title) {
        View tab = withText(strip.tabStrip, title);
        if (tab == null) {
            throw new AssertionError("no tab " + title);
        }
        touch(tab);
    }

    /** A tap (touch down and up) on the list's item at position, where the list shows it. */
    public static void tapItem(RecyclerView list, int position) {
        View item = waitFor(() -> list.findViewHolderForAdapterPosition(position) == null ? null
                : list.findViewHolderForAdapterPosition(position).itemView);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        list.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle(100);
    }

    /** Taps the tab labelled label of a WireFrameTab strip (the tab's background takes the click). */
    public static void tapWireTab(View strip, String label) {
        View text = withText(strip, label);
        if (text == null) {
            throw new AssertionError("no tab " + label);
        }
        ((View) text.getParent()).findViewById(com.brabetix.streaming.R.id.bg).performClick();
        idle(100);
    }

    /**
     * Lets the view draw frames for ms of the clock (Robolectric draws nothing by itself): pagers that scroll
     * smoothly to a page settle there as they do on a device.
     */
    public static void drawFrames(View view, long ms) {
        android.graphics.Canvas canvas = new android.graphics.Canvas();
        for (long t = 0; t < ms; t += 16) {
            idle(16);
            view.draw(canvas);
        }
        idle(100);
    }

    /** Runs the main looper's tasks for ms of its clock. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper in 100 ms steps (sleeping while the stand-in answers) until probe gives a value, ~15 s at most. */
    public static <T> T waitFor(Supplier<T> probe) {
        T value = null;
        for (int i = 0; i < 300 && (value = probe.get()) == null; i++) {
            idle(100);
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (value == null) {
            throw new AssertionError("not shown in time");
        }
        return value;
    }

    /** The view holding text (a descendant TextView whose text, line breaks as spaces, equals it). */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().replace('\n', ' '))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void allWithText(View root, String text, java.util.List<View> out) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().replace('\n', ' '))) {
            out.add(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                allWithText(((ViewGroup) root).getChildAt(i), text, out);
            }
        }
    }

    /** GET (body null) or form POST to the stand-in, as the web view's page does; also how a test reads the stand-in's state. */
    public static String http(String url, String formBody) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (formBody != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(formBody.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
