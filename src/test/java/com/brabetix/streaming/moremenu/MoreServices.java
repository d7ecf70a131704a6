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
import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.moremenu.disclaimer.view.DisclaimerActivity;
import com.brabetix.streaming.util.DisclaimerJsBridge;

/**
 * The user's steps to the More tab's services after LoginFlow's login, by finger (LoginFlow.tap / reveal):
 * the More bottom tab tapped, a menu row tapped, a service's disclaimer page read and accepted; bounded idling while the pages
 * load from the stand-in.
 */
public final class MoreServices {

    private MoreServices() {
    }

    /** Taps the More bottom tab and returns its menu page. */
    public static PageMenuFragment openMore(MainActivity main) {
        int more = Session.getInstance().searchHistory.menuConfig.iconResourceId;
        LoginFlow.tap(main.slidingTab.tabContainer.getChildAt(more));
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

    /** Taps the nth (from 0) menu row with this label, in menu order; the menu is swiped up to rows below the screen. */
    public static void tapRow(PageMenuFragment menu, String label, int nth) {
        java.util.List<View> found = new java.util.ArrayList<>();
        allWithText(menu.getView(), label, found);
        for (int swipe = 0; found.size() <= nth && swipe < 20; swipe++) {
            swipeOn(menu.recyclerView);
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
        // A row of a section's grid: the menu itself is swiped until the row shows.
        for (int swipe = 0; swipe < 20 && !seen(row); swipe++) {
            swipeOn(menu.recyclerView);
        }
        touch(row);
        idle(100);
    }

    /** Whether the centre of the view's shown part lies in its window. */
    public static boolean seen(View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        return view.getGlobalVisibleRect(shown) && shown.exactCenterY() < view.getRootView().getHeight() && shown.exactCenterY() >= 0;
    }

    /** A finger's swipe up over the list: its last shown row is brought towards the middle, so rows below get laid out. */
    public static void swipeOn(ViewGroup list) {
        int[] at = new int[2];
        View last = list.getChildAt(list.getChildCount() - 1);
        last.getLocationInWindow(at);
        float x = at[0] + last.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = list.getRootView();
        int[] box = new int[2];
        list.getLocationInWindow(box);
        float from = box[1] + list.getHeight() * 0.8f;
        float to = box[1] + list.getHeight() * 0.2f;
        for (int step = 0; step <= 10; step++) {
            MotionEvent e = MotionEvent.obtain(t, SystemClock.uptimeMillis(), step == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    x, from + (to - from) * step / 10, 0);
            e.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
            root.dispatchTouchEvent(e);
            e.recycle();
            idle(10);
        }
        // The finger rests past the velocity tracker's 200 ms horizon before it lifts: no fling.
        idle(250);
        MotionEvent rest = MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, to, 0);
        rest.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(rest);
        rest.recycle();
        MotionEvent up = MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to, 0);
        up.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(up);
        up.recycle();
        idle(100);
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

    /** A finger's tap on the view (LoginFlow.tap), the view revealed first where it lies below the fold. */
    public static void touch(View view) {
        LoginFlow.reveal(view);
        LoginFlow.tap(view);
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

    /** Typing into a field by finger (LoginFlow.type), the field revealed first where it lies below the fold. */
    public static void type(android.widget.EditText field, String text) {
        LoginFlow.reveal(field);
        LoginFlow.type(field, text);
        idle(100);
    }

    /** A finger's tap on the list's item at position, the list swiped until it shows it. */
    public static void tapItem(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position && list.getChildCount() > 0 ? list : null);
        for (int swipe = 0; swipe < 20 && list.findViewHolderForAdapterPosition(position) == null; swipe++) {
            swipeOn(list);
        }
        touch(waitFor(() -> list.findViewHolderForAdapterPosition(position) == null ? null
                : list.findViewHolderForAdapterPosition(position).itemView));
    }

    /** Taps the tab labelled label of a WireFrameTab strip (the tab's background takes the click). */
    public static void tapWireTab(View strip, String label) {
        View text = withText(strip, label);
        if (text == null) {
            throw new AssertionError("no tab " + label);
        }
        touch(((View) text.getParent()).findViewById(com.brabetix.streaming.R.id.bg));
    }

    /** A finger's tap on the row of a shown list dialog whose text is item (the list swiped to it). */
    public static void pickItem(android.app.AlertDialog dialog, String item) {
        android.widget.ListView list = dialog.getListView();
        View row = withText(list, item);
        for (int swipe = 0; row == null && swipe < 20; swipe++) {
            swipeOn(list);
            row = withText(list, item);
        }
        if (row == null) {
            throw new AssertionError("no item " + item);
        }
        touch(row);
    }

    /** A finger's tap on a shown alert's button (DialogInterface.BUTTON_POSITIVE, ...). */
    public static void tapButton(android.app.AlertDialog dialog, int which) {
        touch(dialog.getButton(which));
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
