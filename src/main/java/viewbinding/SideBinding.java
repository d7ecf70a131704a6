package viewbinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;

/**
 * One side column of the option summary table: the header row and the row list inside a horizontal
 * scroll view, and the view that takes the touches that scroll the three columns together.
 */
public final class SideBinding implements ViewBinding {
    public final RelativeLayout root;
    public final LinearLayout headerContainer;
    public final RecyclerView list;
    public final HorizontalScrollView scrollView;
    public final View touchView;

    public SideBinding(RelativeLayout root, LinearLayout headerContainer, RecyclerView list,
                       HorizontalScrollView scrollView, View touchView) {
        this.root = root;
        this.headerContainer = headerContainer;
        this.list = list;
        this.scrollView = scrollView;
        this.touchView = touchView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SideBinding bind(View rootView) {
        int id = R.id.side_header_container;
        LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
        if (headerContainer != null) {
            id = R.id.side_list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
                id = R.id.side_scroll_view;
                HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                if (scrollView != null) {
                    id = R.id.side_touch_view;
                    View touchView = ViewBindings.findChildViewById(rootView, id);
                    if (touchView != null) {
                        return new SideBinding((RelativeLayout) rootView, headerContainer, list, scrollView, touchView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
