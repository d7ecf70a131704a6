/*
 * Binds a LinearLayout with a sliding tab strip and a ViewPager; getRoot returns the layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.brabetix.streaming.view.StreamingSlidingTabLayout;

public final class TabPagerBinding implements ViewBinding {
    public final StreamingSlidingTabLayout tabLayout;
    public final LinearLayout rootView;
    public final ViewPager viewPager;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Arguments are stored unchecked in root, tab strip, pager order; a null is kept as is.
     */
    public TabPagerBinding(LinearLayout linearLayout, StreamingSlidingTabLayout streamingSlidingTabLayout, ViewPager viewPager) {
        this.rootView = linearLayout;
        this.tabLayout = streamingSlidingTabLayout;
        this.viewPager = viewPager;
    }
}
