/*
 * Holds the views of a sense detail row, including icon, topic, time, detail, extra detail and
 * hashtag text, plus a remove icon. The constructor sets none of them, so each stays null until
 * assigned from outside, while like handling comes from SenseBaseView.
 */
package app.gesture;

import android.content.Context;
import android.widget.ImageView;

import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;

public final class SenseDetailView extends SenseBaseView {
    public StreamingImageView iconImage;
    public StreamingTextView topicText;
    public StreamingTextView timeText;
    public StreamingTextView detailText;
    public StreamingTextView extraDetailText;
    public ImageView removeIcon;
    public StreamingTextView hashtagText;

    public SenseDetailView(Context context) {
        super(context);
    }
}
