/*
 * When a RecyclerView with a LinearLayoutManager becomes idle, takes the position of one visible
 * child chosen by the snap helper's gravity and passes it to the page listener of the PagedView in
 * pagerHolder. Nothing is reported while pagerHolder is null or when no position is found.
 */
package ui2;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import datepicker.DatePickerController;
import datepicker.PagedView;

/**
 * A listener that reports the snapped position once scrolling becomes idle.
 */

public final class SnapScrollListener extends RecyclerView.OnScrollListener {

    public final CenterSnapHelper snapHelper;

    public SnapScrollListener(CenterSnapHelper snapHelper) {
        this.snapHelper = snapHelper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // -1 marks no position; it remains for other managers, gravities outside the four cases,
        // or when W0 finds no view.
        int newPosition = -1;

        if (snapHelper.pagerHolder != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int gravityFlag = snapHelper.gravity;
            if (layoutManager instanceof LinearLayoutManager) {
                // For example, START with W0 returning a view whose M(...) is 3 reports
                // onPageChanged(3); END and BOTTOM search back from x() - 1.
                switch (gravityFlag) {
                    case Gravity.START:
                    case Gravity.TOP: {
                        View firstVisibleChild = ((LinearLayoutManager) layoutManager).W0(0, layoutManager.x(), true, false);
                        newPosition = firstVisibleChild != null ? RecyclerView.LayoutManager.M(firstVisibleChild) : -1;
                        break;
                    }
                    case Gravity.END:
                    case Gravity.BOTTOM: {
                        View lastVisibleChild = ((LinearLayoutManager) layoutManager).W0(layoutManager.x() - 1, -1, true, false);
                        newPosition = lastVisibleChild != null ? RecyclerView.LayoutManager.M(lastVisibleChild) : -1;
                        break;
                    }
                }
            }

            if (newPosition != -1) {
                // pagerHolder.d must be a PagedView and its pageListener a DatePickerController,
                // or the casts throw ClassCastException.
                PagedView.OnPageListener pagerListener = ((PagedView) snapHelper.pagerHolder.d).pageListener;
                if (pagerListener != null) {
                    ((DatePickerController) pagerListener).onPageChanged(newPosition);
                }
            }
        }
    }
}
