/*
 * Holds a row container, a label and a streaming value text for a section row without a chart; the
 * caller assigns all three views after construction.
 */
package app.quote2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabetix.streaming.view.StreamingTextView;

public final class ChartlessViewHolder extends BaseHolder {

    public LinearLayout rowContainer;
    public TextView labelView;
    public StreamingTextView valueView;

    public ChartlessViewHolder(View container) {
        super(container);
    }
}
