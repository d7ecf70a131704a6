package app.portfolio3;

import android.view.View;
import android.widget.AdapterView;

import app.orderview.OrderSelectionPanel;

/**
 * Position and selectedCount are both passed to refreshItemOffset, so the row at the tapped
 * position and the row at selectedCount are redrawn before the cancel button is updated.
 */
public final class AccountItemClickListener implements AdapterView.OnItemClickListener {
    public final PortfolioOrderFragment fragment;
    public final OrderSelectionPanel adapter;

    public AccountItemClickListener(PortfolioOrderFragment fragment, OrderSelectionPanel adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int listPosition, long id) {
        PortfolioOrderFragment fragment = this.fragment;
        OrderSelectionPanel orderSelectionPanel = adapter;
        // The list's pull-to-refresh header comes before the rows: the row index is the position after it.
        int position = listPosition - orderSelectionPanel.listView.getHeaderViewsCount();
        orderSelectionPanel.adapter.toggleSelection(position);
        orderSelectionPanel.refreshItemOffset(position);
        orderSelectionPanel.refreshItemOffset(fragment.selectedCount);
        fragment.updateCancelButton(position);
    }
}
