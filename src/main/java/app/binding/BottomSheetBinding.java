package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.brabetix.streaming.view.StreamingSlidingTabLayout;

import androidx.viewbinding.ViewBinding;
import app.screener.ScreenerUpdateRequest;

/**
 * Holds an icon, the no-permission panel, a tab layout and a pager under a RelativeLayout root. It is
 * built directly, so nothing checks the arguments for null.
 */
public final class BottomSheetBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView icon;

  public final ScreenerUpdateRequest contentView;

  public final StreamingSlidingTabLayout tabLayout;

  public final ViewPager viewPager;

  public BottomSheetBinding(RelativeLayout rootView, ImageView icon, ScreenerUpdateRequest contentView,
      StreamingSlidingTabLayout tabLayout, ViewPager viewPager) {
    this.rootView = rootView;
    this.icon = icon;
    this.contentView = contentView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
