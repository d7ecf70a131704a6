/*
 * A FrameLayout that turns horizontal drags into page-scroll and page-select callbacks for page 0
 * and centerPage (1), plus rightPage (2) when pageCount is 3. onInterceptTouchEvent takes the
 * gesture from the children once the movement is more horizontal than vertical and goes past
 * touchSlop. onTouchEvent then reports an offset from 0 to 1 on each move and decides the page on
 * release. Both handlers share downX, downY, lastX and dragging. Within this class, only
 * setCurrentSwipeToPage writes currentPage.
 */
package com.brabetix.streaming.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class BuySellFrameLayout extends FrameLayout {

    /**
     * Optional; every callback is guarded by a null check.
     */
    public SwipeListener swipeListener = null;

    /**
     * Pixels of travel for a full offset of 1; half of it, 175, is the release threshold.
     */
    public final float swipeDistance = 350;
    public final float touchSlop = 20f;
    public int currentPage = 0;


    public static interface SwipeListener {
        void onPageScrolled(float positionOffset, int position);
        void onPageSelected(int position) ;
    }

    public final int centerPage = 1;
    public final int rightPage = 2;

    /**
     * Indexes at or above pageCount are ignored and negative ones are not checked. The listener
     * hears onPageSelected only when the page is accepted.
     */
    public void setCurrentSwipeToPage(int index) {
        int bsPageCount = pageCount;
        if(index < bsPageCount) {
            this.currentPage = index;
            if(swipeListener != null) {
                swipeListener.onPageSelected(index);
            }
        }
    }

    /**
     * Only the value 3 turns on the centerPage/rightPage moves; any other value allows only the
     * moves between page 0 and centerPage.
     */
    public int pageCount = 2;

    public BuySellFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int bsPageCount = pageCount;

        int action = event.getAction();

        switch(action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();

                lastX = downX;

                // The break falls through to the final return true, which claims the gesture so
                // that the later MOVE and UP events come here.
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                float diffX = x - downX;
                float diffY = y - downY;

                // dx is measured from lastX, which stays at the drag start point, while diffX and
                // diffY use downX and downY, which are reset after every move, so the direction
                // test looks only at the latest step.
                float dx = x - lastX;
                float absDiffX = Math.abs(diffX);
                float absDiffY = Math.abs(diffY);

                // check condition to drag start
                if(!dragging) {
                    if (absDiffX > absDiffY) {
                        // Dragging starts once the total travel from lastX passes touchSlop (20
                        // px). dx is then zeroed, so the first callback reports offset 0.
                        if (Math.abs(dx) > touchSlop) {
                            // swipe horizontal
                            dragging = true;
                            // reset start point
                            dx = 0;
                            lastX = x;
                        }
                    }
                }


                // Example: a dx of -175 gives an offset of 0.5, and anything past 350 px is
                // clamped to 1.
                float offset = Math.abs(dx) / swipeDistance;
                if (offset > 1) {
                    offset = 1;
                }

                if(dragging) {

                    // A leftward drag from page 0 reports the offset as it is. A rightward drag
                    // from centerPage reports 1 - offset, so the value falls toward 0 as the
                    // finger heads back to page 0. Both report position 0.
                    if (dx < 0 && currentPage == 0) {// swipe left
                        if (swipeListener != null)
                            swipeListener.onPageScrolled(offset, 0);
                        return true;
                    } else if (dx > 0 && currentPage == centerPage) { // swipe right
                        if (swipeListener != null)
                            swipeListener.onPageScrolled(1 - offset, 0);
                        return true;
                    } else if (bsPageCount == 3) {
                        if (dx < 0 && currentPage == centerPage) {// swipe left
                            if (swipeListener != null)
                                swipeListener.onPageScrolled(offset, centerPage);
                            return true;
                        } else if (dx > 0 && currentPage == rightPage) { // swipe right
                            if (swipeListener != null)
                                swipeListener.onPageScrolled(1 - offset, centerPage);
                            return true;
                        }
                    }
                }

                downX = x;
                downY = y;

                // Every MOVE is consumed, even when no callback fires.
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;

                upX = event.getX();
                event.getY();
                // upDx is measured from lastX, the drag start point. Example: a drag that starts
                // at 400 and is released at 150 gives an upDx of -250, which is past the
                // threshold, so from page 0 it moves to centerPage.
                float upDx = upX - lastX;

                // A release of more than 175 px from lastX changes page. A shorter one
                // re-announces currentPage when a swipeListener is set.
                if(Math.abs(upDx) > swipeDistance / 2.0) {
                    if(upDx < 0 && currentPage == 0) {// swipe left
                        setCurrentSwipeToPage(centerPage);
                    } else if(upDx > 0 && currentPage == centerPage) { // swipe right
                        setCurrentSwipeToPage(0);
                    }else if(bsPageCount == 3) {
                        if (upDx < 0 && currentPage == centerPage) {// swipe left
                            setCurrentSwipeToPage(rightPage);
                        } else if (upDx > 0 && currentPage == rightPage) { // swipe right
                            setCurrentSwipeToPage(centerPage);
                        }
                    }
                } else {
                    if (swipeListener != null)
                        swipeListener.onPageSelected(currentPage);
                }
                // UP and CANCEL return false; the page decision has already been made by this
                // point.
                return false;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;

                return false;
        }
        return true;
    }

    public float downX;
    public float downY;
    public float upX;
    public float lastX;

    /**
     * Set by either handler when a drag starts, and cleared on UP and CANCEL.
     */
    public boolean dragging = false;
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch(action) {
            case MotionEvent.ACTION_DOWN:
                // DOWN is never intercepted, so the children still get the press; only the start
                // coordinates are recorded.
                downX = event.getX();
                downY = event.getY();

                lastX = downX;
                return false;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                float diffX = x - downX;
                float diffY = y - downY;
                float dx = x - lastX;
                float absDiffX = Math.abs(diffX);
                float absDiffY = Math.abs(diffY);

                // check condition to drag start
                if(absDiffX > absDiffY) {
                    if (Math.abs(dx) > touchSlop) {
                        // swipe horizontal
                        dragging = true;
                        lastX = x;
                        // Returning true takes the rest of the gesture from the child. The later
                        // events go to onTouchEvent, where dragging is already true and lastX
                        // marks the drag start.
                        return true;
                    }
                }

                return false;
            case MotionEvent.ACTION_UP:
                dragging = false;
                return false;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return false;
        }
        return false;
    }

    /**
     * Sets pageCount. The page moves are also bounded by setCurrentSwipeToPage, which rejects any
     * index at or above this value.
     */
    public void setTotalInternalTab(int totalInternalTab) {
        this.pageCount = totalInternalTab;
    }

}
