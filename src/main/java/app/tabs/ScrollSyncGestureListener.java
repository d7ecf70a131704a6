/*
 * Gesture callbacks that move three RecyclerViews together. Each vertical scroll step from the
 * detector is applied to all three lists by the same pixel amount, and flings are consumed without
 * moving anything.
 */
package app.tabs;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollSyncGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final RecyclerView thirdList;

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The cast truncates toward zero, so a distanceY of 12.7 scrolls each list 12 px and -3.9
        // scrolls -3; distanceX is ignored.
        int intDpy = (int)distanceY;
        this.firstList.scrollBy(0, intDpy);
        this.secondList.scrollBy(0, intDpy);
        this.thirdList.scrollBy(0, intDpy);
        return true;
    }

    public ScrollSyncGestureListener(RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList) {
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
    }
}
