// Base of the table adapters (stands in for the table library's base adapter): the grid asks for
// cells by the GridAdapter names, which map to the item-type, row-height and column-width methods
// the adapters implement, and notifyDataSetChanged makes every attached grid rebuild its cells.
package app.table;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import widget.grid.GridAdapter;

public abstract class TableAdapterBase implements GridAdapter {
    public final DataSetObservable dataSetObservable = new DataSetObservable();
    public final int viewTypeCount;

    public TableAdapterBase(int viewTypeCount) {
        this.viewTypeCount = viewTypeCount;
    }

    public abstract int getItemViewType(int row, int column);

    public abstract int getRowHeight(int row);

    public abstract int getColumnWidth(int column);

    @Override
    public final int getCellIndex(int row, int column) {
        return getItemViewType(row, column);
    }

    @Override
    public final int getColumnOffset(int column) {
        return getColumnWidth(column);
    }

    @Override
    public final int getRowOffset(int row) {
        return getRowHeight(row);
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    public final void notifyDataSetChanged() {
        dataSetObservable.notifyChanged();
    }
}
