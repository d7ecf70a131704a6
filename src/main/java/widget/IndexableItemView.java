package widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Row of the indexed symbol list. It inflates nothing itself: the adapter adds the row layout and
 * sets textView.
 */
public class IndexableItemView extends FrameLayout {
    public TextView textView;

    public IndexableItemView(Context context) {
        super(context);
    }
}
