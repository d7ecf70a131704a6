package alert.criteria;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import app.session2.Session;
import app.tabs.BaseTabFragment;
import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

/**
 * The user's way to the More tab's pages after LoginFlow.logIn: a touch on the More bottom tab,
 * then a click on a row of its menu; the shown page of the More pager.
 */
public final class MoreTab {

    private MoreTab() {
    }

    /** A tap (touch down and up) on a view that reacts to touches, as the bottom tabs and the header's bell do. */
    public static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        settle();
    }

    /** Touches the More bottom tab and clicks the menu row with the given words (line breaks as spaces). */
    public static void open(MainActivity main, String row) {
        int more = Session.getInstance().searchHistory.menuConfig.iconResourceId;
        touch(main.slidingTab.tabContainer.getChildAt(more));
        View menu = layOut(pager(main).adapter.getFragment(0).getView());
        tap(menu, row);
    }

    /** Clicks the row (the clickable view) that shows the given words. */
    public static void tap(View root, String words) {
        View hit = find(root, words);
        if (hit == null) {
            throw new AssertionError("nothing shows " + words);
        }
        while (!hit.hasOnClickListeners()) {
            hit = (View) hit.getParent();
        }
        hit.performClick();
        settle();
    }

    /** The More pager's page at position, once it is the shown one. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(MainActivity main, int position) {
        if (!LoginFlow.await(() -> {
            settle();
            return pager(main).viewPager.getCurrentItem() == position;
        })) {
            throw new AssertionError("More page " + position + " not shown; shown: " + pager(main).viewPager.getCurrentItem());
        }
        return (T) pager(main).adapter.getFragment(position);
    }

    public static BaseTabFragment<?> pager(MainActivity main) {
        return (BaseTabFragment<?>) main.getPageFragment(Session.getInstance().searchHistory.menuConfig.iconResourceId);
    }

    /** Measures and lays out a page on a tall screen, so its lists hold a row view for each item. */
    public static View layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
        return v;
    }

    /** Lets posted and delayed work (pages load 100 ms after they are shown) run. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The first view showing the given words (line breaks read as spaces). */
    public static View find(View v, String words) {
        if (v instanceof TextView && words.equals(((TextView) v).getText().toString().replace('\n', ' ').trim())) {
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
