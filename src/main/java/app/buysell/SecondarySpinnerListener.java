/*
 * Applies the same last-entry rule as the main session spinner to stopValidTilSession and
 * stopSessionIndex. Picking the last entry restores the stored index; any other entry becomes the
 * new stopSessionIndex.
 */
package app.buysell;

import com.brabetix.streaming.buysell.BuySellDerivFragment;

import android.view.View;
import android.widget.AdapterView;

public final class SecondarySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final BuySellDerivFragment owner;

    public SecondarySpinnerListener(BuySellDerivFragment owner) {
        this.owner=owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if(position==owner.stopValidTilSession.getCount()-1) {
            owner.stopValidTilSession.setSelection(owner.stopSessionIndex);
        }else {
            owner.stopSessionIndex=position;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
