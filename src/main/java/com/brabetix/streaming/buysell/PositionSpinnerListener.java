package com.brabetix.streaming.buysell;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import app.order.form.ValueLabel;
import com.brabetix.streaming.R;

/**
 * Position choice of the derivative form. The last item ("Cancel") is not a real choice: picking it
 * snaps the spinner back to the previous pick. The side follows the label: Auto "A", Open "O",
 * Close "C", anything else "".
 */
public final class PositionSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ClickFragment fragment;
    public final ArrayList<String> items;

    public PositionSpinnerListener(ClickFragment fragment, ArrayList<String> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == items.size() - 1) {
            fragment.positionDeriv.setSelection(fragment.selectedIndex);
        } else {
            fragment.selectedIndex = parent.getSelectedItemPosition();
        }
        Object item = parent.getItemAtPosition(position);
        String label = item instanceof ValueLabel ? ((ValueLabel) item).label : "";
        if (label.equals(fragment.getStringRes(R.string.buysell_deriv_auto))) {
            fragment.lastSide = "A";
        } else if (label.equals(fragment.getStringRes(R.string.buysell_deriv_open))) {
            fragment.lastSide = "O";
        } else if (label.equals(fragment.getStringRes(R.string.buysell_deriv_close))) {
            fragment.lastSide = "C";
        } else {
            fragment.lastSide = "";
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
