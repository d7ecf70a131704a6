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

    public void onTabShown() {
    }

    /** Pairs with onTabShown: the tab is left. */
    public void onTabHidden() {
    }

    public void onShown() {
    }

    public void onShow() {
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

    public Map<String, String> getTrackingParams() {
        return null;
    }

    public void cancelPolling() {
    }

    public void resumeFragment() {
    }

    public void onPageStart() {
    }
}
