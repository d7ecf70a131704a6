/*
 * Delete-button listener that removes one row from SymbolAdapter and refreshes both that adapter
 * and the chart fragment's value list.
 */
package app.payoff;

import android.view.View;

import app.message.ReferrerCallback;

public final class RemoveRowClickListener implements View.OnClickListener {

    public final SymbolAdapter owner;
    public final int position;

    public RemoveRowClickListener(SymbolAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // position is fixed when the listener is built, so it names the intended row only while
        // the list is unchanged since then.
        int position2 = this.position;
        SymbolAdapter adapter = this.owner;
        adapter.items.remove(position2);
        adapter.notifyDataSetChanged();
        ReferrerCallback listener = adapter.listener;
        // With no listener set, only this adapter is refreshed.
        if (listener != null) {
            ((PayoffChartFragment) listener.target).valueAdapter.notifyDataSetChanged();
        }
    }
}
