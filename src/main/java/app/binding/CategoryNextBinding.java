/*
 * Binds a layout holding a ListView and a title TextView; bind finds both under the given root and
 * builds the binding, and getRoot casts the stored root back according to variant.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;

public final class CategoryNextBinding implements ViewBinding {

    // 0: the root is a LinearLayout, otherwise a RelativeLayout
    public final int variant;
    public final Object category_next_listview;
    public final Object category_next_title;
    public final Object rootView;

    /**
     * Every field is typed Object, so callers cast category_next_listview and category_next_title
     * to ListView and TextView themselves.
     */
    public CategoryNextBinding(Object rootView, Object category_next_listview, Object category_next_title, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.category_next_listview = category_next_listview;
        this.category_next_title = category_next_title;
    }

    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return (LinearLayout) this.rootView;
            default:
                return (RelativeLayout) this.rootView;
        }
    }

    /**
     * The list view is checked before the title, so when both are missing the error names
     * category_next_listview; i holds the ID of the first failed lookup.
     */
    public static CategoryNextBinding bind(View rootView) {
        int i;
        ListView listView = ViewBindings.findChildViewById(rootView, R.id.category_next_listview);
        if (listView != null) {
            TextView textView = ViewBindings.findChildViewById(rootView, R.id.category_next_title);
            if (textView != null) {
                // The root must be a LinearLayout or this cast throws ClassCastException; variant
                // 0 makes getRoot cast it the same way.
                return new CategoryNextBinding((LinearLayout) rootView, listView, textView, 0);
            }
            i = R.id.category_next_title;
        } else {
            i = R.id.category_next_listview;
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
