/*
 * Builds the first cell of a screener table row: the constructor inflates the column layout,
 * attaches it to itself and keeps its symbol text view in a final field for callers to fill.
 */
package app.gesture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;

public final class ScreenerFirstColumn extends LinearLayout {
    public final StreamingTextView symbolText;

    public ScreenerFirstColumn(Context context) {
        super(context);
        // Inflating against this view without attaching gives the root its layout params from this
        // parent; the addView call after it does the attaching.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.stock_screener_table_first_column, this, false);
        addView(root);

        int id = R.id.row_symbol;
        StreamingTextView symbol = ViewBindings.findChildViewById(root, id);
        // A layout without the symbol view fails construction at once, and the message carries the
        // resource name of the missing ID.
        if (symbol == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        LinearLayout linearLayout = (LinearLayout) root;
        this.symbolText = symbol;
    }
}
