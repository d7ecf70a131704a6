/*
 * Binds a RelativeLayout holding an ImageView, a sliding tab strip and a ViewPager; getRoot
 * returns the RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.brabetix.streaming.view.StreamingSlidingTabLayout;

public final class SlidingTabBinding implements ViewBinding {

    
    public final ImageView imageView;
    public final RelativeLayout rootView;
    
    public final StreamingSlidingTabLayout tabLayout;
    
    public final ViewPager viewPager;

    @Override 
    public final View getRoot() {
        return rootView;
    }

    /**
     * Stores the four views as given; no lookup or null check happens here, so a null argument is
     * kept as is.
     */
    public SlidingTabBinding(RelativeLayout relativeLayout, ImageView imageView, StreamingSlidingTabLayout streamingSlidingTabLayout, ViewPager viewPager) {
        rootView = relativeLayout;
        this.imageView = imageView;
        tabLayout = streamingSlidingTabLayout;
        this.viewPager = viewPager;
    }
}
