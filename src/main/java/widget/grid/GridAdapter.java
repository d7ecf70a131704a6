/*
 * Supplies a grid's row and column counts and offsets, each cell's index, and each cell's view.
 */
package widget.grid;

import android.view.View;

import widget.cell.GridCellInfo;

public interface GridAdapter {

    int getCellIndex(int row, int column);

    View getCellView(int row, int column, View convertView, GridCellInfo cellInfo);

    int getColumnCount();

    int getColumnOffset(int column);

    int getRowCount();

    int getRowOffset(int row);
}
