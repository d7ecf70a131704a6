/*
 * Passes list scroll events of the notification center to the controller's ReadTracker: starting a
 * touch scroll calls trackVisibleReads, and coming to rest stamps lastUpdate with the current
 * time.
 */
package alert.criteria;

import android.widget.AbsListView;

import app.notification.read.ReadTracker;

public final class MessageScrollListener implements android.widget.AbsListView.OnScrollListener {
    public final NotificationCenterController controller;

    public MessageScrollListener(NotificationCenterController controller) {
        this.controller = controller;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        ReadTracker tracker = this.controller.idleTimer;
        // 1 and 0 are AbsListView's SCROLL_STATE_TOUCH_SCROLL and SCROLL_STATE_IDLE; the fling
        // state (2) is ignored.
        if (scrollState == 1) {
            tracker.trackVisibleReads();
        } else if (scrollState == 0) {
            tracker.lastUpdate = System.currentTimeMillis();
        }

    }
}
