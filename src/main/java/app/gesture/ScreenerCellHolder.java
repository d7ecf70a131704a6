/*
 * A bare LinearLayout that exposes public slots for a value text, an icon and an inner container;
 * its constructor sets none, so all three start null.
 */
package app.gesture;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brabetix.streaming.view.StreamingTextView;

public final class ScreenerCellHolder extends LinearLayout {
    public StreamingTextView valueText;
    public ImageView iconView;
    public LinearLayout container;

    public ScreenerCellHolder(Context ctx) {
        super(ctx);
    }
}
