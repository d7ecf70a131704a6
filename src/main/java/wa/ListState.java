package wa;

import android.widget.AbsListView;

import analytics.AlertStatFactory;
import analytics.StatBuilderFactory;

import app.analytics2.ApiEvent;
import app.analytics2.TrackEvent;
import app.sense.action.ActionClient;

import com.brabetix.streaming.notification.data.Notification2;

import features.FeatureNames;

import i8.NotificationActionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Read tracking of the older notification inbox, shared by NotiCenterFragment and NotiCenterList
 * (the inbox's ReadTracker for the older adapter): pause() queues a SENSE_READ event for each
 * visible sense message, with the time since resumedAt as its read time.
 */
public final class ListState {
    public NotificationActionHandler adapter;
    public AbsListView listView;
    public AlertStatFactory analyticsContext;
    public ActionClient tracker;
    public long resumedAt;

    /**
     * Does nothing until adapter, list view and both analytics parts are set. Calls less than a
     * second after the last one send nothing and restart the interval.
     */
    public void pause() {
        if (adapter == null || listView == null || analyticsContext == null || tracker == null) {
            return;
        }
        long now = System.currentTimeMillis();
        long readTime = now - resumedAt;
        resumedAt = now;
        if (readTime <= 1000) {
            return;
        }
        List<ApiEvent> events = new ArrayList<>();
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        for (int i = Math.max(first, 0); first >= 0 && i <= last && i < adapter.items.size(); i++) {
            Notification2 message = adapter.items.get(i);
            // Greetings, date headers and the unread marker are not reads.
            if (message.type == Notification2.Type2.sense && message.category != Notification2.Category.greeting) {
                TrackEvent.TrackEventBuilder builder = StatBuilderFactory.fillTrackBuilder("SENSE_READ", "NOTI_INBOX", FeatureNames.notification, message);
                StatBuilderFactory.putIfPresent(builder, "readTime", Long.toString(readTime));
                ApiEvent event = StatBuilderFactory.buildFromTrack(builder);
                if (event != null) {
                    events.add(event);
                }
            }
        }
        if (tracker.isSessionActive() && tracker.session.isEnableEventTrack()) {
            tracker.streamer.pending.addAll(events);
        }
    }
}
