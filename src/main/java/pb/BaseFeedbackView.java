package pb;

import android.content.Context;

import com.brabetix.streaming.notification.data.Notification2;

import app.gesture.BaseRowView;

/**
 * Base of the older sense feedback card: holds the message whose score the card edits.
 */
public class BaseFeedbackView extends BaseRowView {

    public Notification2 message;

    public BaseFeedbackView(Context context) {
        super(context);
    }
}
