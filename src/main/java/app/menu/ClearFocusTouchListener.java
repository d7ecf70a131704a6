/*
 * Clears the page menu search field's focus when a touch begins on the attached view, and lets the
 * touch go on to the view's own handling.
 */
package app.menu;

import android.view.MotionEvent;
import android.view.View;

import message.HostRef;
import app.pagemenu.PageMenuFragment;

public final class ClearFocusTouchListener implements View.OnTouchListener {
    public final HostRef host;

    public ClearFocusTouchListener(HostRef host) {
        this.host = host;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        HostRef host = this.host;
        // Search focus is cleared once, at the start of each touch.
        if (host != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            ((PageMenuFragment) host.target).searchView.clearFocus();
            view.performClick();
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch
        // normally.
        return false;
    }
}
