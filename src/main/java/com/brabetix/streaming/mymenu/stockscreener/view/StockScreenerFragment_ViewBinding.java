/*
 * Binds StockScreenerFragment's three view fields and its back button from an inflated layout, and
 * undoes all of it in unbind. Each lookup is required, so a layout missing one of these ids fails
 * at bind time rather than leaving a null field. unbind may run once; a second call throws.
 */
package com.brabetix.streaming.mymenu.stockscreener.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingSlidingTabLayout;

import me.relex.circleindicator.CircleIndicator;

public class StockScreenerFragment_ViewBinding implements Unbinder {
  private StockScreenerFragment target;

  private View backButton;

  @UiThread
  public StockScreenerFragment_ViewBinding(final StockScreenerFragment target, View source) {
    this.target = target;

    View view;
    target.bannerPager = Utils.findRequiredViewAsType(source, R.id.banner_viewpager, "field 'bannerPager'", ViewPager.class);
    target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'bannerIndicator'", CircleIndicator.class);
    target.mainTab = Utils.findRequiredViewAsType(source, R.id.stock_screener_sliding_tab, "field 'mainTab'", StreamingSlidingTabLayout.class);
    // The button is kept only so unbind can detach its listener. The debouncing listener drops a
    // rapid repeat tap before forwarding to backToMore.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'backToMore'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backToMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StockScreenerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its destroyed view without holding on to it.
    target.bannerPager = null;
    target.bannerIndicator = null;
    target.mainTab = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
