/*
 * Holds the views of one list screen. Binding the root fills loadingAccount and listView, then a
 * SummaryAdapter is created and attached, and callers can hide the loading indicator or reach the
 * list directly.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.ListView;

import adapter.SummaryAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

public class DealsumACSumList {
    public final SummaryAdapter adapter;

    @BindView(R.id.dealsum_ac_loading)
    View loadingAccount;
    @BindView(R.id.listView)
    ListView listView;

    public DealsumACSumList(View root) {
        // Binding must run before the list is used, because listView is null until ButterKnife
        // fills it.
        ButterKnife.bind(this, root);

        // The 0 passed here differs from the 1 that DealsumEQList passes to the same adapter type.
        adapter = new SummaryAdapter(root.getContext(), 0);
        listView.setAdapter(adapter);
    }

    public final void hideLoading() {
        loadingAccount.setVisibility(View.GONE);
    }

    public final ListView getListView() {
        return listView;
    }
}
