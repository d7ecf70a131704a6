/*
 * Routes an item click from a list to one of two handlers chosen by the kind code fixed at
 * construction, with delegate and item cast to match that kind.
 */
package app.payoff;

import android.view.View;
import android.widget.AdapterView;

import app.adapter.CategoryAdapter;
import app.clickorder.ClickOrderDialog;
import app.orderview.OrderSelectionPanel;

public final class DelegatingItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object delegate;
    public final Object item;

    public DelegatingItemClickListener(int kind, Object delegate, Object item) {
        this.kind = kind;
        this.delegate = delegate;
        this.item = item;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Object item = this.item;
        Object delegate = this.delegate;
        // Kind 0 expects a CategoryAdapter item and an UnderlyingSelectDialog delegate; every
        // other kind expects an OrderSelectionPanel item and a ClickOrderDialog delegate. A
        // mismatched pair fails with ClassCastException on the first click, not when the listener
        // is built.
        switch (this.kind) {
            case 0:
                ((UnderlyingSelectDialog) delegate).selectUnderlying(((CategoryAdapter) item).getItem(position));
                return;
            default:
                OrderSelectionPanel orderSelectionPanel = (OrderSelectionPanel) item;
                int defaultType = ClickOrderDialog.DEFAULT_TYPE;
                orderSelectionPanel.adapter.toggleSelection(position);
                orderSelectionPanel.refreshItem(position);
                ((ClickOrderDialog) delegate).toggleSelection(position);
                return;
        }
    }
}
