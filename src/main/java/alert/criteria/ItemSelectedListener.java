/*
 * When a spinner row is chosen, passes its position to the owning SmartPricePopup2's
 * applyCriteria, then has the owner's listener refresh its title text; clearing the selection does
 * nothing.
 */
package alert.criteria;

import android.view.View;
import android.widget.AdapterView;

public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final SmartPricePopup2 owner;

    public ItemSelectedListener(SmartPricePopup2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.applyCriteria(position);
        owner.listener.updateTitleText();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {}
}
