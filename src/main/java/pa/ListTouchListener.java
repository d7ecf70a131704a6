package pa;

import android.view.MotionEvent;
import android.view.View;

import com.brabetix.streaming.moremenu.pagemenu.PageMenuFragment;

/**
 * Touches on the older page menu's list or empty text: a touch going down clears the search
 * box's focus; the event is left to the view.
 */
public final class ListTouchListener implements View.OnTouchListener {
    public final PageMenuFragment fragment;

    public ListTouchListener(PageMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.clearSearchFocus();
            v.performClick();
        }
        return false;
    }
}
