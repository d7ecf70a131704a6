// Stands in for the table view with a fixed header row and a fixed first column that the screener
// and DCA tables were built on (no served library has it): a ViewGroup that asks its GridAdapter for
// every cell, pins row -1 (header) and column -1 (symbol column), and scrolls the rest by dragging.
package widget.cell;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.table.TableAdapterBase;

import widget.grid.GridAdapter;

public class GridCellInfo extends ViewGroup {
    /** Content width and height, headers included. */
    public int w;
    public int x;
    private int scrollPosX;
    private int scrollPosY;
    private GridAdapter adapter;
    /** Row and column of each child, in child order. */
    private final ArrayList<int[]> cellPositions = new ArrayList<>();
    private boolean dirty = true;
    private float lastTouchX;
    private float lastTouchY;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dirty = true;
            requestLayout();
            invalidate();
        }
    };

    public GridCellInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getActualScrollX() {
        return scrollPosX;
    }

    public int getActualScrollY() {
        return scrollPosY;
    }

    public GridAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(GridAdapter adapter) {
        if (this.adapter instanceof TableAdapterBase) {
            ((TableAdapterBase) this.adapter).unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter instanceof TableAdapterBase) {
            ((TableAdapterBase) adapter).registerDataSetObserver(observer);
        }
        scrollPosX = 0;
        scrollPosY = 0;
        dirty = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /** Cells are asked for anew after setAdapter or a data change, body first so the headers draw on top. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (adapter == null) {
            removeAllViewsInLayout();
            cellPositions.clear();
            return;
        }
        if (dirty) {
            dirty = false;
            removeAllViewsInLayout();
            cellPositions.clear();
            int rows = adapter.getRowCount();
            int columns = adapter.getColumnCount();
            for (int row = 0; row < rows; row++) {
                for (int column = 0; column < columns; column++) {
                    addCell(row, column);
                }
            }
            for (int row = 0; row < rows; row++) {
                addCell(row, -1);
            }
            for (int column = 0; column < columns; column++) {
                addCell(-1, column);
            }
            addCell(-1, -1);
            w = adapter.getColumnOffset(-1);
            for (int column = 0; column < columns; column++) {
                w += adapter.getColumnOffset(column);
            }
            x = adapter.getRowOffset(-1);
            for (int row = 0; row < rows; row++) {
                x += adapter.getRowOffset(row);
            }
        }
        clampScroll();
        positionCells();
    }

    private void addCell(int row, int column) {
        View cell = adapter.getCellView(row, column, null, this);
        cellPositions.add(new int[] {row, column});
        addViewInLayout(cell, -1, generateDefaultLayoutParams(), true);
        cell.measure(MeasureSpec.makeMeasureSpec(adapter.getColumnOffset(column), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(adapter.getRowOffset(row), MeasureSpec.EXACTLY));
    }

    private void positionCells() {
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            int[] pos = cellPositions.get(i);
            int left = pos[1] == -1 ? 0 : offsetOfColumn(pos[1]) - scrollPosX;
            int top = pos[0] == -1 ? 0 : offsetOfRow(pos[0]) - scrollPosY;
            cell.layout(left, top, left + cell.getMeasuredWidth(), top + cell.getMeasuredHeight());
        }
    }

    private int offsetOfColumn(int column) {
        int offset = adapter.getColumnOffset(-1);
        for (int c = 0; c < column; c++) {
            offset += adapter.getColumnOffset(c);
        }
        return offset;
    }

    private int offsetOfRow(int row) {
        int offset = adapter.getRowOffset(-1);
        for (int r = 0; r < row; r++) {
            offset += adapter.getRowOffset(r);
        }
        return offset;
    }

    private void clampScroll() {
        scrollPosX = Math.max(0, Math.min(scrollPosX, w - getWidth()));
        scrollPosY = Math.max(0, Math.min(scrollPosY, x - getHeight()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.getX();
            lastTouchY = event.getY();
            return false;
        }
        // A drag of more than a few pixels scrolls the table instead of reaching the cell.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - lastTouchX) + Math.abs(event.getY() - lastTouchY) > 16;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && adapter != null) {
            scrollPosX += (int) (lastTouchX - event.getX());
            scrollPosY += (int) (lastTouchY - event.getY());
            clampScroll();
            positionCells();
        }
        lastTouchX = event.getX();
        lastTouchY = event.getY();
        return true;
    }
}
