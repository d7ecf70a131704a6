/*
 * Binds one screener pager page: a count group, a loading bar, a recycler view and the count and
 * unit texts. inflate creates the layout under the given parent without attaching it, requires all
 * five children, and builds the binding as variant 1 with a RelativeLayout root. The constructor
 * also accepts a variant number and any ViewGroup root, and getRoot casts the root according to
 * that number.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;

public final class ScreenerPagerItemBinding implements ViewBinding {
    /**
     * Chosen by the caller of the constructor. inflate always passes 1; 0 means the root is a
     * TableLayout. getRoot casts using this value, so a mismatched root throws ClassCastException
     * there.
     */
    public final int        layoutVariant;
    public final ViewGroup root;

    @Override
    public View getRoot() {
        // Any value other than 0 falls to the default branch and is treated as a RelativeLayout
        // root.
        switch (this.layoutVariant) {
            default:
                return (RelativeLayout) this.root;
            case 0:
                return (TableLayout) this.root;
        }
    }

    /**
     * The variant comes last and must describe the given viewGroup. For example, passing a
     * TableLayout with 1 would make getRoot throw.
     */
    public ScreenerPagerItemBinding(ViewGroup viewGroup, View view, View view2, View view3, StreamingTextView streamingTextView, StreamingTextView streamingTextView2, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.root = viewGroup;
        this.countGroup = view;
        this.loadingBar = view2;
        this.recyclerView = view3;
        this.countText = streamingTextView;
        this.unitText = streamingTextView2;
    }

    public static ScreenerPagerItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the page view is returned unattached for the pager adapter or
        // other caller to add.
        View inflate = layoutInflater.inflate(R.layout.screener_viewpager_item, viewGroup, false);
        // i holds the id being looked up, so the error names the first missing child. For example,
        // if group_screener_count and screener_loading are found but screener_recycler_view is
        // not, that name appears in the message.
        int i = R.id.group_screener_count;
        LinearLayout linearLayout = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.group_screener_count);
        if (linearLayout != null) {
            i = R.id.screener_loading;
            ProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.screener_loading);
            if (progressBar != null) {
                i = R.id.screener_recycler_view;
                RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.screener_recycler_view);
                if (recyclerView != null) {
                    i = R.id.txt_screener_count;
                    StreamingTextView streamingTextView = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.txt_screener_count);
                    if (streamingTextView != null) {
                        i = R.id.txt_screener_unit;
                        StreamingTextView streamingTextView2 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.txt_screener_unit);
                        if (streamingTextView2 != null) {
                            // The root is cast to RelativeLayout to match variant 1; the layout's
                            // root element must be one.
                            return new ScreenerPagerItemBinding((RelativeLayout) inflate, linearLayout, progressBar, recyclerView, streamingTextView, streamingTextView2, 1);
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Typed as plain View so either variant's views fit; the loading bar and recycler view need
     * casts before using ProgressBar or RecyclerView methods.
     */
    public final View countGroup;
    public final View loadingBar;
    public final View recyclerView;
    public final StreamingTextView countText;
    public final StreamingTextView unitText;

}
