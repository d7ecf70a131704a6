package app.buysell;

import android.view.View;
import android.widget.AdapterView;

public final class SecondarySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final SettingsFragment owner;

    public SecondarySpinnerListener(SettingsFragment owner) {
        this.owner=owner;
    }

    /**
     * The last entry acts as unselectable: choosing it restores the previous pendingIndex. Any
     * other position becomes pendingIndex.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if(position==owner.stopSessionSpinner.getCount()-1) {
            owner.stopSessionSpinner.setSelection(owner.pendingIndex);
        }else {
            owner.pendingIndex=position;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
