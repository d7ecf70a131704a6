package base;

import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * Base of the middle-version screens (More tab pages, order and realtime screens). The page hosts
 * call the hooks below when a page is shown, resumed or refreshed; each does nothing here and the
 * screens override the ones they need.
 */
public abstract class BaseFragment extends Fragment {

    /** Set by a page whose next reload must fetch again even when its data is loaded. */
    public boolean forceReload;

    /** Set by a page when its host shows it (onVisible); the page clears it itself if it needs to. */
    public boolean visible;

    /** Set by a page when it resumes its content (resumeFragment). */
    public boolean resumed;

    /** Loads the page's data again through loadData; the force flag is used up. */
    public void reload() {
        loadData();
        forceReload = false;
    }

    public String getScreenName() {
        return null;
    }

    public void onFragmentShown() {
    }

    public void refreshScreen() {
    }

    public void onPageShown() {
    }

    public void restoreSelectedSymbol() {
    }

    public void reloadSymbols() {
    }

    public void reloadCriteria() {
    }

    public void onVisible() {
    }

    /** Pairs with onVisible: the page is no longer shown. */
    public void onInvisible() {
    }

    public void onTabShown() {
    }

    /** Pairs with onTabShown: the tab is left. */
    public void onTabHidden() {
    }

    public void onShown() {
    }

    public void onShow() {
    }

    /** Pairs with onShow: the page is hidden. */
    public void onHide() {
    }

    /** Runs before a page is shown again; nothing to prepare here. */
    public void prepareShow() {
    }

    public void onScreenShown() {
    }

    /** Pairs with onScreenShown: the page is left. */
    public void onLeave() {
    }

    public String getTrackingName() {
        return null;
    }

    public void onResumeFragment() {
    }

    /** Pairs with onResumeFragment: the page is paused. */
    public void onPauseFragment() {
    }

    public void onPageResumed() {
    }

    public void onPageResume() {
    }

    public void onFragmentResume() {
    }

    public void loadScreener() {
    }

    public void loadData() {
    }

    public void onFragmentHidden() {
    }

    public String getFragmentKey() {
        return null;
    }

    /** Whether the host keeps this page when another page is opened. */
    public boolean isPersistent() {
        return false;
    }

    public void clearDetail() {
    }

    /** Returns true when the page handled the back press itself. */
    public boolean onBackPressed() {
        return false;
    }

    /** Whether the page holds edits that are not saved yet. */
    public boolean hasUnsavedChanges() {
        return false;
    }

    public boolean isSettingsChanged() {
        return false;
    }

    /** Asks whether to save the edits before the host moves to the given group and position. */
    public void showSaveConfirmDialog(int group, int position) {
    }

    public String getScreenTrackingName() {
        return null;
    }

    /** Name the page is reported under in analytics. */
    public String getAnalyticsName() {
        return null;
    }

    /** Extra parameters of this page's analytics events; none unless a page gives some. */
    public Map<String, String> getAnalyticsParams() {
        return null;
    }

    public Map<String, String> getTrackingParams() {
        return null;
    }

    public void cancelPolling() {
    }

    public void resumeFragment() {
    }

    public void onPageStart() {
    }

    /** Set once the page has been shown (onStartTracking): the messages it lists count as read. */
    public boolean markRead;

    /** The page is shown and its tracking starts. */
    public void onStartTracking() {
        markRead = true;
    }

    /** The page is left: it stops its timers and sends what it has tracked. */
    public void refreshOnResume() {
    }

    /** The analytics tags the page's events carry. */
    public java.util.List<String> getDependencies() {
        return null;
    }

    /** Shows the page's current sub-page again with fresh data. */
    public void refreshCurrentPage() {
    }
}
