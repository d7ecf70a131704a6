// A view binding that the code names in this library package (Sentry has no such class): the portfolio's
// derivatives list (root, list, loading view), as ListLayoutBinding binds the equity list.
package io.sentry.android.replay.capture;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.listview.RefreshListView;

import androidx.viewbinding.ViewBindings;

public final class PortDvListBinding {
    public final LinearLayout rootView;
    public final RefreshListView listView;
    public final RelativeLayout portDvLoading;

    public PortDvListBinding(LinearLayout rootView, RefreshListView listView, RelativeLayout portDvLoading) {
        this.rootView = rootView;
        this.listView = listView;
        this.portDvLoading = portDvLoading;
    }

    public static PortDvListBinding bind(View view) {
        int id = R.id.listView;
        RefreshListView listView = ViewBindings.findChildViewById(view, id);
        if (listView != null) {
            id = R.id.port_dv_loading;
            RelativeLayout loading = ViewBindings.findChildViewById(view, id);
            if (loading != null) {
                return new PortDvListBinding((LinearLayout) view, listView, loading);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
