/*
 * Handles a tap on a row of the derivative list. It toggles the row's selection in the panel
 * adapter, redraws the header item for the tapped position and for the index in
 * fragment.selectedCount, then lets the fragment update its cancel button for that position.
 */
package app.portfolio3;

import android.view.View;
import android.widget.AdapterView;

import app.orderview.SelectablePositionsPanel;

public final class DerivItemClickListener implements AdapterView.OnItemClickListener {
    public final PortfolioOrderFragment fragment;
    public final SelectablePositionsPanel adapter;

    public DerivItemClickListener(PortfolioOrderFragment fragment, SelectablePositionsPanel adapter1) {
        this.fragment = fragment;
        adapter = adapter1;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PortfolioOrderFragment fragment = this.fragment;
        SelectablePositionsPanel selectablePositionsPanel = adapter;
        selectablePositionsPanel.adapter.toggleSelection(position);
        selectablePositionsPanel.refreshHeaderItem(position);
        selectablePositionsPanel.refreshHeaderItem(fragment.selectedCount);
        fragment.updateCancelButton(position);
    }
}
