/*
 * Copies a compound button's checked state into the enable flag of the owner's criteria each time
 * the state changes.
 */
package app.ui;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CriteriaViewHolder owner;

    public CheckedChangeListener(CriteriaViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        owner.criteria.setEnable(isChecked);
    }
}
