/*
 * Holds a notification together with the time, hashtag and detail text views that show it. The
 * constructor only calls the LinearLayout constructor, so every field stays null until it is
 * assigned from outside.
 */
package app.gesture;

import android.content.Context;
import android.widget.LinearLayout;

import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingWrapSpaceTextView;

public final class NotiDetailView extends LinearLayout {
    public StreamingTextView timeText;
    public StreamingTextView hashtagText;
    public StreamingWrapSpaceTextView detailText;
    public Notification2 notification;

    public NotiDetailView(Context context) {
        super(context);
    }
}
