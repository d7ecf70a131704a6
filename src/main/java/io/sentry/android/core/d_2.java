package io.sentry.android.core;

import app.portfolio3.PortfolioOrderFragment;
import com.brabetix.streaming.view.listview.RefreshListView;

/**
 * The app's own pull-to-refresh listener of the portfolio order lists, under the library-package
 * name the order screen builds it by: the pulled list is locked and the default account's orders
 * are loaded again (the load's reply ends the refresh).
 */
public final class d_2 implements RefreshListView.RefreshListener {
    public final PortfolioOrderFragment fragment;
    public final RefreshListView listView;

    public d_2(PortfolioOrderFragment fragment, RefreshListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public void onRefresh(RefreshListView view) {
        listView.setEnabled(false);
        fragment.loadPortfolio();
    }
}
