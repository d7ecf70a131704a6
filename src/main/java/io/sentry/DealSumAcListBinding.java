// A view binding that the code names in this library package (Sentry has no such class): the deal summary's
// account list (root, loading view, list), also built directly for the quote list's buy/sell row.
package io.sentry;

import android.view.View;
import android.widget.RelativeLayout;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.listview.RefreshListView;

import androidx.viewbinding.ViewBindings;

public final class DealSumAcListBinding {
    public final Object e;
    public final Object f;
    public final Object l;
    public final int kind;

    public DealSumAcListBinding(Object e, Object f, Object l, int kind) {
        this.e = e;
        this.f = f;
        this.l = l;
        this.kind = kind;
    }

    /** Binds the account list: e is the root, f the loading view, l the list. */
    public static DealSumAcListBinding bind(View view) {
        int id = R.id.listView;
        RefreshListView listView = ViewBindings.findChildViewById(view, id);
        if (listView != null) {
            id = R.id.dealsum_ac_loading;
            RelativeLayout loading = ViewBindings.findChildViewById(view, id);
            if (loading != null) {
                return new DealSumAcListBinding(view, loading, listView, 0);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
