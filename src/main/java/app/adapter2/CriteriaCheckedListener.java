/*
 * Copies a row's checkbox state into its CriteriaItem and refreshes the adapter's title marker,
 * but only when the user presses the box.
 */
package app.adapter2;

import android.widget.CompoundButton;

public final class CriteriaCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final CriteriaAdapter adapter;
    public final CriteriaAdapter.CriteriaItem item;

    public CriteriaCheckedListener(CriteriaAdapter adapter, CriteriaAdapter.CriteriaItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed filters out setChecked calls made during binding, so recycling a row never
        // changes its item.
        if (buttonView.isPressed()) {
            item.enabled = isChecked;
            adapter.updateTitle();
        }
    }
}
