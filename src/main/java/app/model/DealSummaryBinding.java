/*
 * Binds a layout's three required child views into one holder: a loading RelativeLayout, a
 * RefreshListView and an AutofitTextView. The holder reports its root through getRoot. bind fills
 * every field and sets variant 1, while the no-argument constructor leaves all views null and
 * variant 0.
 */
package app.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.listview.RefreshListView;
import com.brabetix.streaming.view.text.AutofitTextView;
import androidx.viewbinding.ViewBinding;

public final class DealSummaryBinding implements ViewBinding {
    // Selects the root layout type: 1 is a LinearLayout root, anything else a RelativeLayout root
    public final int variant;
    /**
     * Held as Object; getRoot casts it to the layout type that variant selects, so a root of the
     * other layout type throws ClassCastException.
     */
    public Object rootView;
    public Object loadingView;
    public Object listView;
    public Object settlementDateView;

    public DealSummaryBinding() {
        this.variant = 0;
    }

    public DealSummaryBinding(ViewGroup rootView, ViewGroup loadingView, ListView listView, TextView settlementDateView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.listView = listView;
        this.settlementDateView = settlementDateView;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 1:
                return (LinearLayout) this.rootView;
            default:
                return (RelativeLayout) this.rootView;
        }
    }

    /**
     * Looks up each child in a fixed order and sets id before each lookup, so a failure leaves id
     * on the first missing child; for example, a missing list view reports the resource name of
     * R.id.listView. The root itself must be a LinearLayout or the cast throws.
     */
    public static DealSummaryBinding bind(View view) {
        int id = R.id.dealsum_dv_loading;
        RelativeLayout loadingView = ViewBindings.findChildViewById(view, id);
        if(loadingView !=null) {
            id = R.id.listView;
            RefreshListView listView = ViewBindings.findChildViewById(view, id);
            if(listView !=null) {
                id = R.id.settlement_date;
                AutofitTextView settlementDateView = ViewBindings.findChildViewById(view, id);
                if(settlementDateView !=null) {
                    return new DealSummaryBinding((LinearLayout)view, loadingView, listView, settlementDateView, 1);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
