/*
 * A touch handler that keeps three RecyclerViews in step. On finger down it stops any scrolling in
 * all three, then feeds every event to a gesture detector, whose listener decides how the movement
 * is applied.
 */
package app.tabs;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brabetix.streaming.view.TableOptionSummaryView;

public final class ScrollSyncTouchListener implements View.OnTouchListener {
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final RecyclerView thirdList;
    public final GestureDetectorCompat gestureDetector;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int defaultPaddingStartRes = TableOptionSummaryView.DEFAULT_INDEX;
        // stopScroll() runs on all three lists at the start of each gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.firstList.stopScroll();
            this.secondList.stopScroll();
            this.thirdList.stopScroll();
        }

        // Every event, including the down, then goes to the detector's onTouchEvent.
        this.gestureDetector.onTouchEvent(event);
        // Always consumes the event, so the touched view's own touch handling does not run for any
        // event of the gesture.
        return true;
    }

    public ScrollSyncTouchListener(RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList, GestureDetectorCompat gestureDetector) {
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.gestureDetector = gestureDetector;
    }
}
