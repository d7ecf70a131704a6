package app.dalnetix;

import android.view.View;

import app.data.DialogUtils;
import com.brabetix.streaming.twofa.model.TwoFaNetworkHandler;

public final class ScrollToFocusTask extends DialogUtils.DialogCallback {
    public final ConditionalOrderFragment parentFragment;
    public final TwoFaNetworkHandler model;

    public ScrollToFocusTask(ConditionalOrderFragment care, TwoFaNetworkHandler model) {
        parentFragment = care;
        this.model = model;
    }

    // Focuses the stored view and scrolls it to the middle of the scroll view.
    @Override
    public final void onConfirm() {
        // The view is read at confirm time. If it is null then, nothing is focused or scrolled.
        View focusedView = (View) this.model.value;
        if (focusedView == null) {
            return;
        }
        focusedView.requestFocus();
        ConditionalOrderFragment owner = this.parentFragment;
        int totalHeight = owner.scrollView.getHeight();
        int childHeight = focusedView.getHeight();
        int[] loc = new int[2];
        View view = owner.contentHolder;
        view.getLocationOnScreen(loc);
        int parentTop = loc[1];
        int[] childLoc = new int[2];
        focusedView.getLocationOnScreen(childLoc);
        // The child's top relative to contentHolder's top, in screen pixels.
        int deltaMargin = childLoc[1] - parentTop;
        // With a scroll view 800 tall, a child 100 tall and 1000 below the content top, the offset
        // is 350 and the scroll target is 650. Math.max clamps the target to zero for children
        // near the top.
        int viewCenterOffset = Math.abs(totalHeight - childHeight) / 2;
        owner.scrollView.smoothScrollTo(0, Math.max(0, deltaMargin - viewCenterOffset));
    }
}
