/*
 * The same touch handling as ScrollSyncTouchListener, line for line: it stops all three lists on
 * finger down, passes each event to the gesture detector, and consumes it.
 */
package app.tabs;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brabetix.streaming.view.TableOptionSummaryView;

public final class ScrollSyncTouchListenerAlt implements View.OnTouchListener {
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final RecyclerView thirdList;
    public final GestureDetectorCompat gestureDetector;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int defaultPaddingStartRes = TableOptionSummaryView.DEFAULT_INDEX;
        // This runs once per gesture start.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.firstList.stopScroll();
            this.secondList.stopScroll();
            this.thirdList.stopScroll();
        }

        this.gestureDetector.onTouchEvent(event);
        // Returning true on the down event claims the whole gesture, so the later move and up
        // events also arrive here.
        return true;
    }

    public ScrollSyncTouchListenerAlt(RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList, GestureDetectorCompat gestureDetector) {
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.gestureDetector = gestureDetector;
    }
}
