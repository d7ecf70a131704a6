/*
 * Reports sense notifications that have been visible in a list as read events. trackVisibleReads
 * checks that all four collaborators are set and that over a second has passed since its previous
 * call. It then scans the visible rows of listView, builds a SENSE_READ event for each sense
 * notification that isn't a greeting, and queues the events when inbox has an active session with
 * event tracking.
 */
package app.notification.read;

import android.widget.AbsListView;

import com.brabetix.streaming.notification.data.Notification2;

import java.util.ArrayList;
import java.util.List;

import analytics.AlertStatFactory;
import analytics.StatBuilderFactory;
import app.adapter2.NotificationListAdapter;
import app.analytics2.ApiEvent;
import app.analytics2.TrackEvent;
import app.sense.action.ActionClient;
import features.FeatureNames;

public final class ReadTracker {
    public AbsListView listView;
    public NotificationListAdapter source;
    public AlertStatFactory sender;
    public ActionClient inbox;
    /**
     * Time of the previous call in epoch milliseconds; it starts at 0, so the first call always
     * runs.
     */
    public long lastUpdate;

    public final void trackVisibleReads() {
        long diff;
        if (!(source == null || listView == null || sender == null || inbox == null)) {
            long now = System.currentTimeMillis();
            diff = now - lastUpdate;
            // The clock resets on every call, including the ones throttled below. Calls at 10,000,
            // 12,500 and 12,900 ms: the second runs with diff 2500, which is also sent as
            // readTime, and the third returns but moves lastUpdate to 12,900.
            lastUpdate = now;
            if (diff - 1000 <= 0) {
                return;
            }
        } else {
            return;
        }
        // These are adapter positions, used directly as indexes into source.displayItems, and a
        // negative value skips the scan.
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();

        List<ApiEvent> events = new ArrayList<>();
        if (first >= 0 && last >= 0) {
            while (first <= last) {
                if (source.displayItems.get(first) instanceof Notification2) {
                    Notification2 notification = (Notification2) source.displayItems.get(first);
                    if (notification.type == Notification2.Type2.sense && notification.category != Notification2.Category.greeting) {
                        TrackEvent.TrackEventBuilder builder = StatBuilderFactory.fillTrackBuilder("SENSE_READ", "NOTI_INBOX", FeatureNames.notification, notification);
                        StatBuilderFactory.putIfPresent(builder, "readTime", Long.toString(diff));
                        ApiEvent event = StatBuilderFactory.buildFromTrack(builder);
                        // A null event from buildFromTrack is dropped rather than queued.
                        if (event != null) {
                            events.add(event);
                        }
                    }
                }
                first++;
            }
        }
        ActionClient client = inbox;
        // Events are built even when tracking is off; they are only queued when the session is
        // active and allows event tracking.
        if (client.isSessionActive() && client.session.isEnableEventTrack()) {
            client.streamer.pending.addAll(events);
        }
    }
}
