package portdata;

import com.brabetix.streaming.view.listview.RefreshListView;

/**
 * Posted by the portfolio page's pull-to-refresh when the session does not know the selected
 * equity account yet: nothing is loaded, so the pulled list is closed and enabled again.
 */
public final class EquityRefreshTask implements Runnable {
    public final RefreshListView listView;

    public EquityRefreshTask(RefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        listView.onRefreshComplete();
        listView.setEnabled(true);
    }
}
