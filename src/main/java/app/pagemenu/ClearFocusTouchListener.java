/*
 * Touch listener shared by two screens, where kind decides how the owner is cast and what happens.
 * Kind 0 clears a PageMenuFragment's search focus when a touch starts. Any other kind dismisses a
 * ConditionalOrderFragment's inputs on touch down.
 */
package app.pagemenu;

import android.view.MotionEvent;
import android.view.View;

import app.dalnetix.ConditionalOrderFragment;
import app.tabs.BaseFragment;

public final class ClearFocusTouchListener implements View.OnTouchListener {
    public final int kind;
    public final BaseFragment owner;

    public ClearFocusTouchListener(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.owner = baseFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The owner is cast by kind, so a kind that does not match the owner's real type throws
        // ClassCastException on the first touch.
        switch (this.kind) {
            case 0:
                PageMenuFragment pageMenuFragment = (PageMenuFragment) this.owner;
                // Returning false leaves the gesture to the view, so
                // scrolling still works.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    pageMenuFragment.searchView.clearFocus();
                    // performClick keeps the accessibility click event that a touch listener would
                    // otherwise bypass.
                    view.performClick();
                }
                return false;
            default:
                ConditionalOrderFragment conditionalOrderFragment = (ConditionalOrderFragment) this.owner;
                conditionalOrderFragment.getClass();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    conditionalOrderFragment.dismissInputs();
                }
                return false;
        }
    }
}
