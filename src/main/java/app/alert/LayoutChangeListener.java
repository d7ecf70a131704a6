/*
 * Watches the ticker fragment's container for height changes and recomputes the split between the
 * equity list and the rest. It does this only in the 'A' display mode.
 */
package app.alert;

import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final RealtimeTickerFragment fragment;

    public LayoutChangeListener(RealtimeTickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        int splitHeight;
        RealtimeTickerFragment realtimeTickerFragment = this.fragment;
        int newHeight = bottom - top;
        int oldHeight = oldBottom - oldTop;
        // Requiring both heights to be positive skips the first layout pass and any collapsed
        // state, where no ratio can be kept.
        if (newHeight != oldHeight && newHeight > 0 && oldHeight > 0 && realtimeTickerFragment.displayModeHolder.separator == 'A') {
            int currentHeight = realtimeTickerFragment.equityListView.getLayoutParams().height;
            // When the list would leave no room for the drag line, the split resets to 66 percent.
            // For example, with a new height of 1000, a drag line of 40 and a list of 980, 980 ≥
            // 960, so the split becomes 660.
            if (currentHeight >= newHeight - realtimeTickerFragment.dragLineGroup.getHeight()) {
                splitHeight = (int) (((float) newHeight) * 0.66f);
            } else {
                splitHeight = currentHeight;
            }
            RealtimeTickerFragment.applySplit(realtimeTickerFragment, newHeight, splitHeight);
        }
    }
}
