/*
 * Handles a tap on a table header. Tapping the column already stored flips the direction, and
 * tapping a new column takes that column's direction and data type. The fragment then re-sorts,
 * resizes and redraws the table.
 */
package com.brabetix.streaming.mymenu.stockscreener.view;

import com.brabetix.streaming.mymenu.adapter.ScreenerTableAdapter;
import com.brabetix.streaming.util.SortState;
import com.brabetix.streaming.util.SortStore;

final class SortChangeCallback
    implements ScreenerTableAdapter.SortChangeListener
{
    final ScreenerDetailFragment fragment;
    SortChangeCallback(ScreenerDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }
    @Override
    public void onSortChanged(SortState state) {
        // The stored state is seeded with the screener's default column first, so the first tap
        // compares against it and not an empty column. For example, with a default of Symbol
        // ascending, tapping Symbol sorts descending.
        fragment.applySortDefault();
        SortState current = SortStore.instance.getSortState(fragment.screenerItem.id);
        if (current.column.equals(state.column)) {
            //repeat the same column, switch sort direction
            boolean oldAscending = current.ascending;
            current.ascending = !oldAscending;
        } else {
            //change to a new column
            current.column = state.column;
            current.ascending = state.ascending;
            current.dataType = state.dataType;
        }

        //refresh control
        fragment.sortStocks();
        fragment.adjustTableHeight();
        fragment.screenerAdapter.dataSetObservable.notifyInvalidated();
        fragment.screenerAdapter.dataSetObservable.notifyChanged();
    }
}
