/*
 * Keeps the owner's sessionIndex in step with the validTilSession spinner and treats the last
 * entry as not selectable. Choosing it puts the spinner back on the stored sessionIndex, which
 * stays unchanged.
 */
package app.buysell;

import com.brabetix.streaming.buysell.BuySellDerivFragment;

import android.view.View;
import android.widget.AdapterView;

public final class PrimarySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final BuySellDerivFragment owner;

    public PrimarySpinnerListener(BuySellDerivFragment owner) {
        this.owner=owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if(position==owner.validTilSession.getCount()-1) {
            owner.validTilSession.setSelection(owner.sessionIndex);
        }else {
            owner.sessionIndex=position;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
