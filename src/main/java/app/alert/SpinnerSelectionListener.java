/*
 * Copies the chosen Choice value (3, 5 or 10) into the bids adapter's decimals, redraws every row
 * and calls loadBids so the fragment reloads with the new count.
 */
package app.alert;

import android.view.View;
import android.widget.AdapterView;

import app.adapter.BidAdapter;
import app.adapter.Choice;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final BidsFragment fragment;

    public SpinnerSelectionListener(BidsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        BidsFragment bidsFragment = fragment;
        Choice choice = bidsFragment.spinnerAdapter.getChoice(position);
        BidAdapter adapter = bidsFragment.bidsAdapter;
        adapter.decimals = choice.value;
        adapter.notifyDataSetChanged();
        bidsFragment.loadBids();
    }

    /**
     * With no selection the adapter keeps its current bid count.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
