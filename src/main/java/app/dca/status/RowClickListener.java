/*
 * Toggles a row's selection when a symbol cell is clicked, keeping the item's flag, the selector
 * activity's selection list, its count labels and the recorded checkbox in step.
 */
package app.dca.status;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.brabetix.streaming.moremenu.dca.view.DCASymbolSelectorActivity;

import java.util.ArrayList;

public final class RowClickListener implements View.OnClickListener {
    public final DcaTableAdapter adapter;

    public RowClickListener(DcaTableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int index = (Integer) view.getTag();
        DCASymbolSelectorActivity.SymbolItem item = this.adapter.rows.get(index);
        ArrayList<CheckBox> checkBoxes = this.adapter.rowCheckBoxes;
        // Clicks are ignored for preselected rows and for rows whose checkbox has not yet been
        // recorded by getCellView.
        if (checkBoxes.size() <= index || checkBoxes.get(index) == null || item.preselected) {
            return;
        }
        // The selection list changes before updateCountLabels runs, then the flag and checkbox
        // follow.
        if (item.selected) {
            DCASymbolSelectorActivity activity = this.adapter.selectorActivity;
            activity.selectedItems.remove(item);
            activity.updateCountLabels();
            item.selected = false;
            checkBoxes.get(index).setChecked(item.selected);
        } else if (!item.selected) {
            DCASymbolSelectorActivity symbolSelectorActivity = this.adapter.selectorActivity;
            // Selected items plus the activity's offset may not reach the maximum: with a maximum
            // of 10 and an offset of 4, a seventh pick is refused once 6 are selected.
            if (symbolSelectorActivity.selectedItems.size() + symbolSelectorActivity.offset >= symbolSelectorActivity.initData.getMaximumPolicies()) {
                String message = "You should not select more than " + symbolSelectorActivity.initData.getMaximumPolicies() + " symbols (order status and new symbol).";
                new AlertDialog.Builder(symbolSelectorActivity).setTitle("Error").setMessage(message).setPositiveButton("OK", null).show();
                return;
            }
            symbolSelectorActivity.selectedItems.add(item);
            symbolSelectorActivity.updateCountLabels();
            item.selected = true;
            checkBoxes.get(index).setChecked(item.selected);

        }
    }
}
