package app.gesture;

import android.content.Context;
import android.widget.ImageView;

import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingWrapSpaceTextView;

/**
 * Holds fields only. The constructor inflates nothing, so every field stays null until assigned.
 */
public final class SenseTextView extends SenseBaseView {
    public StreamingTextView titleText;
    public StreamingTextView subtitleText;
    public StreamingTextView detailText;
    public StreamingImageView image;
    public StreamingWrapSpaceTextView wrapText;
    public ImageView icon;

    public SenseTextView(Context context) {
        super(context);
    }
}
