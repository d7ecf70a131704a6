/*
 * Tracks the account spinner selection on a BuySellFragment2 and maps the chosen item's label to
 * its defaultSide code.
 */
package app.buysell;

import android.view.View;
import android.widget.AdapterView;

import app.order.form.ValueLabel;
import com.brabetix.streaming.R;

import java.util.ArrayList;

public final class DerivTypeSelectListener implements AdapterView.OnItemSelectedListener {
    public final BuySellFragment2 owner;
    public final ArrayList items;

    public DerivTypeSelectListener(BuySellFragment2 owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {
    }

    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The last item does not count as a choice. The spinner is put back on the stored
        // selectedIndex, and selectedIndex stays unchanged.
        if (position == this.items.size() - 1) {
            this.owner.accountSpinner.setSelection(this.owner.selectedIndex);
        }
        else {
            this.owner.selectedIndex = parent.getSelectedItemPosition();
        }
        final Object selectedItem = parent.getItemAtPosition(position);
        String s = "";
        if (selectedItem instanceof ValueLabel) {
            s = ((ValueLabel)selectedItem).label;
        }
        // Labels are compared with the owner's localized strings: auto gives "A", open gives "O",
        // close gives "C". Any other label, or an item that is not a ValueLabel, gives "". The
        // code comes from the item at position even when that was the reverted last item.
        if (s.equals(this.owner.getResourceText(R.string.buysell_deriv_auto))) {
            this.owner.defaultSide = "A";
        }
        else if (s.equals(this.owner.getResourceText(R.string.buysell_deriv_open))) {
            this.owner.defaultSide = "O";
        }
        else if (s.equals(this.owner.getResourceText(R.string.buysell_deriv_close))) {
            this.owner.defaultSide = "C";
        }
        else {
            this.owner.defaultSide = "";
        }
    }
}
