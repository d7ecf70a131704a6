/*
 * Shows a list section header by inflating a fixed layout into itself and keeping its single text
 * child in headerText. If that child is missing, construction fails with a NullPointerException
 * naming the missing resource.
 */
package app.gesture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;

public final class NotiHeaderView extends LinearLayout {
    public final StreamingTextView headerText;

    public NotiHeaderView(Context context) {
        super(context);
        // Inflating without attaching applies this view's layout params, and the next line adds
        // the inflated root exactly once.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fm_mo_noti_list_header_item, this, false);
        addView(view);
        StreamingTextView headerView = ViewBindings.findChildViewById(view, R.id.noti_header_item);
        // Without this check headerText would be null, so construction stops here with the full
        // resource name in the message.
        if (headerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.noti_header_item);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout layout = (LinearLayout) view;
        headerText = headerView;
    }
}
