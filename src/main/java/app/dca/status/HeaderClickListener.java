/*
 * Sorts the table when a header cell is clicked: it advances that column's sort state, resets all
 * others, reorders the adapter's rows and refreshes the grid.
 */
package app.dca.status;

import android.view.View;

import app.ui2.ColumnKind;

import java.util.Collections;

public final class HeaderClickListener implements View.OnClickListener {
    public final DcaTableAdapter adapter;

    public HeaderClickListener(DcaTableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int i = (Integer) view.getTag();
        DcaTableAdapter dcaOrderStatusFragment = this.adapter;
        // The tag is the column index, -1 for the symbol column, so its state sits one entry
        // later.
        int intValue = ((Integer) dcaOrderStatusFragment.sortStates.get(i + 1)).intValue();
        int size= dcaOrderStatusFragment.sortStates.size();
        for (int i2= 0; i2<size; i2= i2+ 1) {
            if (i2 != i + 1) {
                dcaOrderStatusFragment.sortStates.set(i2, Integer.valueOf(0));
            }
        }
        // 1: ascending, 2: descending
        if (intValue == 0) {
            intValue = 1;
        } else if (intValue == 1) {
            intValue= 2;
        } else {
            intValue= 1;
        }
        dcaOrderStatusFragment.sortStates.set(i + 1, Integer.valueOf(intValue));
        // Sorting happens in place on rows before the refresh, so later cell binding reads the new
        // order.
        Collections.sort(dcaOrderStatusFragment.rows, new ColumnComparator(i, ((Integer) dcaOrderStatusFragment.sortStates.get(i + 1)).intValue()));
        dcaOrderStatusFragment.notifyDataSetChanged();
        if (i != -1) {
            ((ColumnKind) dcaOrderStatusFragment.columns.get(i)).toString();
        }
    }
}
