/*
 * Touch listener whose kind picks the target type. Kind 0 clears a PageMenuFragment's search focus
 * and reports a click when a touch starts. Any other kind makes a CommunityShareActivity go back
 * on touch down. Neither kind consumes the event, so the view still handles the gesture.
 */
package app.pagemenu;

import android.view.MotionEvent;
import android.view.View;

import com.brabetix.streaming.popupactivity.CommunityShareActivity;

public final class PageTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public PageTouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                PageMenuFragment pageMenuFragment = (PageMenuFragment) this.target;
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    pageMenuFragment.searchView.clearFocus();
                    // performClick keeps the accessibility click event that a touch listener would
                    // otherwise bypass.
                    view.performClick();
                }
                return false;
            default:
                // This branch reacts only to ACTION_DOWN, and still returns
                // false.
                CommunityShareActivity communityShareActivity = (CommunityShareActivity) this.target;
                int i = CommunityShareActivity.SHARE_STATE;
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Going back through OnBackPressedDispatcher runs any registered back
                    // callbacks before the default back action.
                    communityShareActivity.getOnBackPressedDispatcher().onBackPressed();
                }
                return false;
        }
    }
}
