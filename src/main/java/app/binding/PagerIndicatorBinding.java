/*
 * Holds the views of a paged layout under a LinearLayout root: a circle indicator, two ViewPagers,
 * an icon and a sliding tab layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.brabetix.streaming.view.StreamingSlidingTabLayout;

import me.relex.circleindicator.CircleIndicator;
import androidx.viewbinding.ViewBinding;

public final class PagerIndicatorBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final CircleIndicator circleIndicator;

  public final ViewPager firstPager;

  public final ImageView icon;

  public final ViewPager secondPager;

  public final StreamingSlidingTabLayout tabLayout;

  /**
   * Every argument is stored in its matching field without a null check, and nothing here attaches
   * the indicator or the tab layout to either pager.
   */
  public PagerIndicatorBinding(LinearLayout rootView, CircleIndicator circleIndicator,
      ViewPager firstPager, ImageView icon, ViewPager secondPager,
      StreamingSlidingTabLayout tabLayout) {
    this.rootView = rootView;
    this.circleIndicator = circleIndicator;
    this.firstPager = firstPager;
    this.icon = icon;
    this.secondPager = secondPager;
    this.tabLayout = tabLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
