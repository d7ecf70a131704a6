package app.gesture;

import android.content.Context;
import android.widget.ImageView;

import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;

/**
 * Holds fields only. The constructor inflates nothing, so every field stays null until assigned.
 */
public final class SenseDetailView extends SenseBaseView {
    public StreamingImageView image;
    public StreamingTextView titleText;
    public StreamingTextView subtitleText;
    public StreamingTextView detailText;
    public StreamingTextView extraText;
    public ImageView icon;
    public StreamingTextView footerText;

    public SenseDetailView(Context context) {
        super(context);
    }
}
