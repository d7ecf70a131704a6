package qa;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on a section's nested menu list (kind 3): a touch going down clears the search box's
 * focus, and the event is left to the list so scrolling and row taps still work.
 */
public final class ScrollTouchListener implements View.OnTouchListener {
    public final PageMenuListener listener;
    public final int kind;

    public ScrollTouchListener(PageMenuListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (listener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            listener.clearSearchFocus();
            v.performClick();
        }
        return false;
    }
}
