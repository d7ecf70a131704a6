/*
 * Binds a list layout, keeps its root as a RelativeLayout and its list as a RefreshListView, and
 * attaches a new AccountDetailAdapter to that list.
 */
package app.orderview;

import android.view.View;
import android.widget.RelativeLayout;

import com.brabetix.streaming.view.listview.RefreshListView;

import adapters.AccountDetailAdapter;
import io.sentry.DealSumAcListBinding;

public final class PortfolioListViewHolder {
    public final AccountDetailAdapter adapter;
    public final RefreshListView listView;
    public final RelativeLayout root;

    public PortfolioListViewHolder(View rootView) {
        DealSumAcListBinding bind = DealSumAcListBinding.bind(rootView);
        // These casts throw ClassCastException if the bound views are not of these types.
        this.root = (RelativeLayout) bind.f;
        this.listView = (RefreshListView) bind.l;
        rootView.getContext();
        this.adapter = new AccountDetailAdapter();
        this.listView.setAdapter(this.adapter);
    }
}
