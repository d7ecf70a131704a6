/*
 * Groups a LinearLayout root with a sliding tab layout and a ViewPager, so code that works with
 * the tabs and the pages can reach both from one object. The caller supplies all three views, and
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.brabetix.streaming.view.StreamingSlidingTabLayout;
import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding2 implements ViewBinding {
    public final LinearLayout root;
    public final StreamingSlidingTabLayout tabLayout;
    public final ViewPager viewPager;

    /**
     * No checks or lookups are done here; the views passed in are stored exactly as given.
     */
    public TabPagerBinding2(@NonNull LinearLayout root,
            @NonNull StreamingSlidingTabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
