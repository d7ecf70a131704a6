/*
 * Click handler for the add icon of a hidden column row. It moves the clicked entry out of the
 * hidden part of the column list and into the selected part, then redraws the list.
 */
package app.options;

import android.view.View;

import app.common.FieldSelectionEvent;

import java.util.List;

public final class ColumnMoveClickListener implements View.OnClickListener {

    public final SelectColumnAdapter adapter;
    public final FieldSelectionEvent.Removed item;

    public ColumnMoveClickListener(SelectColumnAdapter adapter, FieldSelectionEvent.Removed item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // With no summary holder attached, the click does nothing.
        if (adapter.summary == null) return;
        // The list is edited through the fragment's column adapter, reached via the summary
        // holder, not through the adapter field directly.
        SelectColumnAdapter _adapter = adapter.summary.fragment.columnAdapter;
        List<FieldSelectionEvent> items = _adapter.items;
        int current = items.indexOf(item);
        // position of the "Hidden Columns" header, -1 if there is none
        int header = -1;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            Object o = items.get(i);
            if (o instanceof FieldSelectionEvent.Failed && "Hidden Columns".equals(((FieldSelectionEvent.Failed) o).message)) {
                header = i;
                break;
            }
        }
        if (current > -1 && header > -1) {
            // move the column into the selected part, just above the header
            items.remove(current);
            // The entry is swapped for an Added event with the same field, so the adapter draws it
            // as a selected row.
            items.add(header, new FieldSelectionEvent.Added(item.summaryField));
            _adapter.notifyDataSetChanged();
        }
    }
}
