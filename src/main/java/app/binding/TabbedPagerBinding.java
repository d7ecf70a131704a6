/*
 * Holds a tab layout and a non-swipeable pager under a LinearLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.brabetix.streaming.view.NonSwipeableBSViewPager;
import com.brabetix.streaming.view.StreamingBSSlidingTabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabbedPagerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final StreamingBSSlidingTabLayout tabLayout;

  public final NonSwipeableBSViewPager pager;

  /**
   * All three views are stored as given; nothing here connects the tab layout to the pager or
   * checks for null.
   */
  public TabbedPagerBinding(LinearLayout rootView, StreamingBSSlidingTabLayout tabLayout,
      NonSwipeableBSViewPager pager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
