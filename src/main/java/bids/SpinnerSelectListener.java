package bids;

import android.view.View;
import android.widget.AdapterView;

import app.adapter.Choice;

import com.brabetix.streaming.realtime.BidsFragment;

/**
 * The bids-count spinner: the chosen count becomes the list's depth and the rows are redrawn.
 */
public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    public final BidsFragment fragment;

    public SpinnerSelectListener(BidsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Choice choice = fragment.spinnerAdapter.getChoice(position);
        fragment.bidsAdapter.displayOption = choice.value;
        fragment.bidsAdapter.notifyDataSetChanged();
        fragment.subscribeVisibleSymbols();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
