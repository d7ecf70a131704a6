/*
 * Holds the date, attachment icon, source and title views of one news row; the constructor only
 * calls the superclass, so all four fields stay null until set from outside.
 */
package app.news;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brabetix.streaming.view.StreamingTextView;

public final class NewsItemView extends FrameLayout {
    public StreamingTextView dateView;
    public ImageView attachmentIcon;
    public StreamingTextView sourceView;
    public StreamingTextView titleView;

    public NewsItemView(Context context) {
        super(context);
    }
}
