package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.brabetix.streaming.view.StreamingSlidingTabLayout;

import androidx.viewbinding.ViewBinding;
import widget.LineSeriesView;

/**
 * Holds an icon, a line series view, a tab layout and a pager under a RelativeLayout root. It is
 * built directly, so nothing checks the arguments for null.
 */
public final class BottomSheetBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView icon;

  public final LineSeriesView lineSeries;

  public final StreamingSlidingTabLayout tabLayout;

  public final ViewPager viewPager;

  public BottomSheetBinding(RelativeLayout rootView, ImageView icon, LineSeriesView lineSeries,
      StreamingSlidingTabLayout tabLayout, ViewPager viewPager) {
    this.rootView = rootView;
    this.icon = icon;
    this.lineSeries = lineSeries;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
