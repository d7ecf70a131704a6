package io.sentry.android.core;

import app.portfolio3.PortfolioOrderFragment;
import com.brabetix.streaming.view.listview.RefreshListView;

/**
 * The app's own pull-to-refresh listener of the portfolio order lists, in the library package
 * the order screen builds it in: the pulled list is locked and the default account's orders
 * are loaded again (the load's reply ends the refresh).
 */
public final class PortfolioOrderRefreshListener implements RefreshListView.RefreshListener {
    public final PortfolioOrderFragment fragment;
    public final RefreshListView listView;

    public PortfolioOrderRefreshListener(PortfolioOrderFragment fragment, RefreshListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public void onRefresh(RefreshListView view) {
        listView.setEnabled(false);
        fragment.loadPortfolio();
    }
}
