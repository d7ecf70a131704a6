/*
 * Click handler for one symbol row's checkbox. It stores the box's state in the item, rebinds that
 * row, and refreshes the adapter's all-checked flag and the fragment's select-all box.
 */
package app.payoff;

import android.view.View;

import app.common.PayoffItem;
import app.message.ReferrerCallback;

public final class SymbolSelectClickListener implements View.OnClickListener {

    public final SymbolAdapter adapter;

    public final PayoffItem item;

    public final SymbolAdapter.SymbolViewHolder holder;

    public final int position;

    public SymbolSelectClickListener(SymbolAdapter adapter, PayoffItem item, SymbolAdapter.SymbolViewHolder holder, int position) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // CompoundButton toggles itself before onClick is called, so isChecked already gives the
        // new state.
        item.checked = holder.selectBox.isChecked();
        adapter.notifyItemChanged(position);
        boolean isAllChecked = adapter.isAllChecked();
        adapter.allChecked = isAllChecked;
        ReferrerCallback referrerCallback = adapter.listener;
        // Without a listener, only the adapter's flag changes.
        if (referrerCallback != null) {
            ((PayoffChartFragment) referrerCallback.target).checkAllBox.setChecked(isAllChecked);
        }
    }
}
