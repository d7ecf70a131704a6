/*
 * Bundles the views of a RelativeLayout screen that pairs a sliding tab strip with a ViewPager,
 * along with an image, a progress bar and a nested header binding. Callers reach each view
 * directly instead of looking it up by ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.brabetix.streaming.view.StreamingSlidingTabLayout;

public final class TabbedPagerBinding2 implements ViewBinding {
    /**
     * Named root rather than rootView, unlike the sibling bindings; getRoot returns it.
     */
    public final RelativeLayout root;

    public final ImageView imageView;

    public final StreamingSlidingTabLayout tabLayout;

    public final ViewPager viewPager;

    /**
     * A nested binding for an included header rather than a single view, so its own fields reach
     * the header's children.
     */
    public final CategoryNextBinding statusHeader;

    public final ProgressBar progressBar;

    public TabbedPagerBinding2(RelativeLayout relativeLayout,
            ImageView imageView, StreamingSlidingTabLayout streamingSlidingTabLayout,
            ViewPager viewPager, CategoryNextBinding categoryHeaderNextBinding, ProgressBar progressBar
    ) {
        root = relativeLayout;
        this.imageView = imageView;
        this.tabLayout = streamingSlidingTabLayout;
        this.viewPager = viewPager;
        this.statusHeader = categoryHeaderNextBinding;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
