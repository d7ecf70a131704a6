package app.bootstrap;

import app.portfolio3.DealSumFragment;

import com.brabetix.streaming.view.listview.RefreshListView;

/**
 * Pull-to-refresh on a deal summary list: reloads the page that is shown, the all-accounts
 * summary when it is open, otherwise the current tab with the selected settlement date.
 */
public final class ListRefreshListener implements RefreshListView.RefreshListener {
    public final DealSumFragment fragment;
    public final RefreshListView listView;

    public ListRefreshListener(DealSumFragment fragment, RefreshListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public final void onRefresh(RefreshListView refreshListView) {
        if (fragment.isLoading) {
            fragment.loadAllData();
        } else {
            fragment.loadTabData(DealSumFragment.currentTab, fragment.selectedSettlement);
        }
    }
}
