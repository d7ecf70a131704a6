/*
 * Wraps a LinearLayout and the NonSwipeableViewPager inside it for view binding; getRoot returns
 * the layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.brabetix.streaming.view.NonSwipeableViewPager;

public final class NonSwipeablePagerBinding implements ViewBinding {

    
    public final NonSwipeableViewPager pager;
    public final LinearLayout rootView;

    @Override 
    public final View getRoot() {
        return rootView;
    }

    /**
     * The first argument becomes the root, the second the pager.
     */
    public NonSwipeablePagerBinding(LinearLayout linearLayout, NonSwipeableViewPager nonSwipeableViewPager) {
        rootView = linearLayout;
        pager = nonSwipeableViewPager;
    }
}
