/*
 * Holds the two views of an inflated layout, a LinearLayout root and the NonSwipeableViewPager
 * inside it, and returns the root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.brabetix.streaming.view.NonSwipeableViewPager;

public final class PagerBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final NonSwipeableViewPager pager;

    public PagerBinding(LinearLayout linearLayout, NonSwipeableViewPager nonSwipeableViewPager) {
        rootView = linearLayout;
        pager = nonSwipeableViewPager;
    }


    @Override
    public View getRoot() {
        return rootView;
    }
}
