package td;

import androidx.fragment.app.FragmentActivity;

import app.event.BooleanEvent;
import app.tabs.TabPagerAdapter;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.analytics.AnalyticsReporter;
import com.brabetix.streaming.theme.ThemeColorManager;

/**
 * base.BaseTabFragment as the middle-version stock screener screen uses it: its pages come from
 * createContent, its pager id from getPageItemId, and each time it comes into view onSelected runs
 * (onDeselected when it leaves).
 */
public abstract class BaseTabFragment extends base.BaseTabFragment {
    /** True from onSelected until onDeselected. */
    public boolean selected;

    public abstract TabFragmentAdapter createContent();

    public abstract int getPageItemId();

    @Override
    public final TabPagerAdapter createPagerAdapter() {
        return createContent();
    }

    @Override
    public final int getViewPagerId() {
        return getPageItemId();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        onSelected();
    }

    @Override
    public void onInvisible() {
        onDeselected();
        super.onInvisible();
    }

    public void onSelected() {
        refreshScreeners();
        selected = true;
    }

    public void onDeselected() {
        selected = false;
    }

    /**
     * What every selection does first: re-applies a pending theme change and tracks the screen
     * under getScreenName.
     */
    public void refreshScreeners() {
        ThemeColorManager.reapplyTheme();
        AnalyticsReporter.trackScreen(getActivity(), getScreenName());
    }

    /**
     * Registers the page now shown with the host again (MainActivity's orientation event, asking
     * for the orientation check as the sub-tab screens do by default), as the newer screens do
     * each time they load.
     */
    public final void clearCurrentPage() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).onEventMainThread(new BooleanEvent(true));
        }
    }
}
