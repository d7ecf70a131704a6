/*
 * Holds the views of a sense text row: topic, time and hashtag text, an icon, wrapping detail text
 * and a remove icon. The constructor assigns none of these, so each is null until set from
 * outside, and the like behaviour is inherited from SenseBaseView.
 */
package app.gesture;

import android.content.Context;
import android.widget.ImageView;

import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingWrapSpaceTextView;

public final class SenseTextView extends SenseBaseView {
    public StreamingTextView topicText;
    public StreamingTextView timeText;
    public StreamingTextView hashtagText;
    public StreamingImageView iconImage;
    public StreamingWrapSpaceTextView detailText;
    public ImageView removeIcon;

    public SenseTextView(Context context) {
        super(context);
    }
}
