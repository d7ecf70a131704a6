/*
 * Handles a tap on a row of the equity order list. It toggles that row's selection in the panel's
 * adapter, refreshes the affected rows, then lets the fragment update its cancel button for the
 * tapped position.
 */
package app.portfolio3;

import android.view.View;
import android.widget.AdapterView;

import app.orderview.OrderSelectionPanel;

public final class AccountItemClickListener implements AdapterView.OnItemClickListener {
    public final PortfolioOrderFragment fragment;
    public final OrderSelectionPanel adapter;

    public AccountItemClickListener(PortfolioOrderFragment fragment, OrderSelectionPanel adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PortfolioOrderFragment fragment = this.fragment;
        OrderSelectionPanel orderSelectionPanel = adapter;
        orderSelectionPanel.adapter.toggleSelection(position);
        orderSelectionPanel.refreshItemOffset(position);
        // Also refreshes the row whose index the fragment holds in selectedCount. That value is
        // read before updateCancelButton runs.
        orderSelectionPanel.refreshItemOffset(fragment.selectedCount);
        fragment.updateCancelButton(position);
    }
}
