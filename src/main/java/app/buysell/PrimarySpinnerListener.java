package app.buysell;

import android.view.View;
import android.widget.AdapterView;

public final class PrimarySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final SettingsFragment owner;

    public PrimarySpinnerListener(SettingsFragment owner) {
        this.owner=owner;
    }

    /**
     * The last entry acts as unselectable: choosing it restores the previous pendingSide. Any
     * other position becomes pendingSide.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if(position==owner.sessionSpinner.getCount()-1) {
            owner.sessionSpinner.setSelection(owner.pendingSide);
        }else {
            owner.pendingSide=position;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
