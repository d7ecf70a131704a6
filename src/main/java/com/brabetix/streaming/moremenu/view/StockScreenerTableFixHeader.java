/*
 * A grid header view. Its horizontal and vertical scroll ranges come straight from the base
 * class's w and x fields, and it claims every touch event after letting the base class process it.
 * The other overrides only delegate to the base class.
 */
package com.brabetix.streaming.moremenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import widget.grid.GridAdapter;
import widget.grid.GridCellInfo;

public class StockScreenerTableFixHeader extends GridCellInfo {

    public StockScreenerTableFixHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int computeHorizontalScrollRange() {
        return super.w;
    }

    @Override
    public final int computeVerticalScrollRange() {
        return super.x;
    }

    @Override
    public int getActualScrollX() {
        return super.getActualScrollX();
    }

    @Override
    public int getActualScrollY() {
        return super.getActualScrollY();
    }

    @Override
    public GridAdapter getAdapter() {
        return super.getAdapter();
    }

    @Override
    public void setAdapter(GridAdapter adapter) {
        super.setAdapter(adapter);
    }

    /**
     * Returning true for every event, including ACTION_DOWN, makes Android deliver the rest of the
     * gesture to this view, whatever the base class returned.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }
}
