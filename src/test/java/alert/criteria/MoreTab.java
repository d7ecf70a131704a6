package alert.criteria;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import app.session2.Session;
import app.tabs.BaseTabFragment;
import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;

/**
 * The user's way to the More tab's pages after LoginFlow.logIn, by finger: a tap on the More bottom tab,
 * then on a row of its menu (the menu swiped until the row shows); the shown page of the More pager; the
 * notifications switch and its disclaimer.
 */
public final class MoreTab {

    private MoreTab() {
    }

    /** A finger's tap on the view (LoginFlow.tap), then the page's posted work. */
    public static void touch(View v) {
        LoginFlow.tap(v);
        settle();
    }

    /** Taps the More bottom tab and the menu row with the given words (line breaks as spaces). */
    public static void open(MainActivity main, String row) {
        int more = Session.getInstance().searchHistory.menuConfig.iconResourceId;
        touch(main.slidingTab.tabContainer.getChildAt(more));
        tap(page(main, 0).getView(), row);
    }

    /** Taps the view that shows the given words, swiping its list or scroll view until it is on screen. */
    public static void tap(View root, String words) {
        touch(seek(root, words));
    }

    /**
     * The view showing the given words, on screen: the first list under root (the More menu's sections list, whose
     * rows hold grids), else the view's own scroll container, is swiped by finger until it shows them.
     */
    public static View seek(View root, String words) {
        for (int i = 0; i < 30; i++) {
            settle();
            View hit = find(root, words);
            if (hit != null && onScreen(hit)) {
                return hit;
            }
            View list = list(root);
            if (list == null) {
                if (hit != null) {
                    LoginFlow.reveal(hit);
                    if (onScreen(hit)) {
                        return hit;
                    }
                }
                break;
            }
            int[] at = new int[2];
            if (hit != null) {
                hit.getLocationInWindow(at);
            }
            int[] box = new int[2];
            list.getLocationInWindow(box);
            swipe(list, hit == null || at[1] > box[1]);
        }
        throw new AssertionError("nothing shows " + words);
    }

    /** Whether the centre of the view's part on screen lies in its window. */
    private static boolean onScreen(View v) {
        android.graphics.Rect seen = new android.graphics.Rect();
        View window = v.getRootView();
        return v.getGlobalVisibleRect(seen) && seen.exactCenterY() >= 0 && seen.exactCenterY() < window.getHeight()
                && seen.exactCenterX() >= 0 && seen.exactCenterX() < window.getWidth();
    }

    /**
     * More > Sense & Notifications with notifications turned on (their switch, the disclaimer's Agree) and saved (the
     * page goes back to the menu), opened again: their options show.
     */
    public static NotificationSettingsFragment notificationsOn(MainActivity main) {
        open(main, "Sense & Notifications");
        NotificationSettingsFragment page = page(main, 4);
        answerDisclaimer(main, page, com.brabetix.streaming.R.id.agree_button);
        touch(page.saveButton);
        page(main, 0);
        open(main, "Sense & Notifications");
        return page(main, 4);
    }

    /** The notifications switch tapped on, and the disclaimer it shows answered with the given button. */
    public static void answerDisclaimer(MainActivity main, NotificationSettingsFragment page, int button) {
        LoginFlow.reveal(page.notiSwitch);
        touch(page.notiSwitch);
        androidx.fragment.app.DialogFragment[] disclaimer = new androidx.fragment.app.DialogFragment[1];
        if (!LoginFlow.await(() -> (disclaimer[0] = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("NotiDisclaimerDialogFragment")) != null && disclaimer[0].getDialog() != null)) {
            throw new AssertionError("no disclaimer");
        }
        touch(disclaimer[0].getDialog().findViewById(button));
    }

    /** The More pager's page at position, once it is the shown one. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(MainActivity main, int position) {
        if (!LoginFlow.await(() -> {
            settle();
            return pager(main).viewPager.getCurrentItem() == position && pager(main).adapter.getFragment(position) != null
                    && pager(main).adapter.getFragment(position).getView() != null;
        })) {
            throw new AssertionError("More page " + position + " not shown; shown: " + pager(main).viewPager.getCurrentItem());
        }
        // The pager scrolls smoothly to the page while the phone draws its frames; Robolectric draws none, so the
        // screen's frames are drawn here until the pager rests on the page.
        View pages = pager(main).viewPager;
        android.graphics.Canvas canvas = new android.graphics.Canvas();
        for (int i = 0; i < 200 && pages.getScrollX() != position * pages.getWidth(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.getWindow().getDecorView().draw(canvas);
        }
        settle();
        return (T) pager(main).adapter.getFragment(position);
    }

    public static BaseTabFragment<?> pager(MainActivity main) {
        return (BaseTabFragment<?>) main.getPageFragment(Session.getInstance().searchHistory.menuConfig.iconResourceId);
    }

    /** Lets posted and delayed work (pages load 100 ms after they are shown) run. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** A finger's swipe up over the view: its content moves up by half its height. */
    public static void swipeUp(View box) {
        swipe(box, true);
    }

    /**
     * A finger's swipe over the view, up (the content moves up, showing what lies below) or down, by half its
     * height; the finger rests before it lifts, so no fling starts.
     */
    public static void swipe(View box, boolean up) {
        int[] at = new int[2];
        box.getLocationInWindow(at);
        float x = at[0] + box.getWidth() / 2f;
        float from = at[1] + box.getHeight() * (up ? 3 : 1) / 4f;
        float to = at[1] + box.getHeight() * (up ? 1 : 3) / 4f;
        View root = box.getRootView();
        long down = SystemClock.uptimeMillis();
        send(root, down, MotionEvent.ACTION_DOWN, x, from);
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            send(root, down, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10);
        }
        // Longer than the velocity tracker's window, so the lift starts no fling (see LoginFlow.reveal).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        send(root, down, MotionEvent.ACTION_MOVE, x, to);
        send(root, down, MotionEvent.ACTION_UP, x, to);
        settle();
    }

    private static void send(View root, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The first shown list (recycler or list view) in the view's tree. */
    private static View list(View v) {
        if ((v instanceof RecyclerView || v instanceof AbsListView) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = list(((ViewGroup) v).getChildAt(i));
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The first shown view showing the given words (line breaks read as spaces). */
    public static View find(View v, String words) {
        if (v instanceof TextView && v.isShown() && words.equals(((TextView) v).getText().toString().replace('\n', ' ').trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), words);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
