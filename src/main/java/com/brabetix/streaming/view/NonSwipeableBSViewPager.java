/*
 * A ViewPager whose swipe interception depends on the page shown and on the buy/sell fragment's
 * internal tab. On page 1 it behaves as a normal ViewPager. On any other page it intercepts only
 * while the BuySellFragment is on its last internal tab. That fragment is looked up from
 * MainActivity on first use and then cached. In that state a leftward drag goes to ViewPager's own
 * logic and a rightward drag is left to the children. onTouchEvent only clears dragging before
 * delegating.
 */
package com.brabetix.streaming.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.brabetix.streaming.MainActivity;

import app.buysell.BuySellFragment;
import app.session2.Session;

public class NonSwipeableBSViewPager extends ViewPager {
    public BuySellFragment buySellFragment = null;

    public NonSwipeableBSViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private BuySellFragment getBuySellFragment() {
        // The cast requires the view's context to be MainActivity; any other context throws
        // ClassCastException.
        MainActivity context = (MainActivity)getContext();

        // The fragment is looked up once, by the menu config's page position; after it is cached
        // the lookup is not repeated.
        if(buySellFragment == null) {
            buySellFragment = (BuySellFragment) context.getPageFragment(Session.getInstance().searchHistory.menuConfig.morePosition);
        }

        return buySellFragment;
    }

    public float downX;
    public float downY;
    public float lastX;
    public final float touchSlop = 10f;

    public boolean dragging = false;
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        getCurrentItem();
        if(getCurrentItem() == 1) {
            return super.onInterceptTouchEvent(event);
        }


        // swipes are only handled while the buy/sell fragment shows its last internal tab
        int internalPageIndex = getBuySellFragment().pageIndex;
        // buySellFragment is read directly here; it is non-null because getBuySellFragment ran on
        // the line before.
        boolean isControl = (internalPageIndex == buySellFragment.getTabCount()-1);
        if(isControl) {
            // The last tab is selected again on every event that reaches this point, even though
            // it is already the current tab.
            getBuySellFragment().selectTab(buySellFragment.getTabCount()-1);

            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();

                    lastX = downX;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = event.getX();
                    float y = event.getY();
                    float diffX = x - downX;
                    float diffY = y - downY;
                    float dx = x - lastX;
                    float absDiffX = Math.abs(diffX);
                    float absDiffY = Math.abs(diffY);

                    // check condition to drag start
                    if (absDiffX > absDiffY) {
                        // touchSlop here is 10 px. lastX moves forward on each qualifying step, so
                        // each step, not the total travel, must go past it.
                        if (Math.abs(dx) > touchSlop) {
                            // swipe horizontal
                            lastX = x;

                            if (x < downX) { // swipe left -> default

                                dragging = false;
                                return super.onInterceptTouchEvent(event);
                            } else if (x > downX) { // swipe right
                                // With dragging true, the check after the switch returns false for
                                // the rest of the gesture, so the children keep receiving the
                                // right swipe.
                                dragging = true;

                                return false;
                            }
                        }
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    dragging = false;
                    return false;

                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    return false;

            }

            if (dragging) {
                    return false;
            } else {

                // When not dragging, ViewPager decides, so it sees DOWN and the moves that do not
                // qualify, and its own tracking starts from the press.
                return super.onInterceptTouchEvent(event);
            }
        } else {
            // On any other internal tab the pager never intercepts, so it cannot be swiped away
            // from this page.
            return false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;

        }
        boolean ret = super.onTouchEvent(event);

        return ret;
    }
}
