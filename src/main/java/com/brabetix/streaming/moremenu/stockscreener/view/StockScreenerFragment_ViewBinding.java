/*
 * Binds the banner pager, banner indicator and sliding tab of a StockScreenerFragment, and sends
 * taps on btn_back to backToMore; unbind clears these and can succeed only once.
 */
package com.brabetix.streaming.moremenu.stockscreener.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingSlidingTabLayout;

import me.relex.circleindicator.CircleIndicator;

public class StockScreenerFragment_ViewBinding implements Unbinder {
  public StockScreenerFragment target;

  public View backView;

  public StockScreenerFragment_ViewBinding(final StockScreenerFragment target, View source) {
    this.target = target;

    View view;
    target.bannerPager = Utils.findRequiredViewAsType(source, R.id.banner_viewpager, "field 'bannerPager'", ViewPager.class);
    target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'bannerIndicator'", CircleIndicator.class);
    target.mainTab = Utils.findRequiredViewAsType(source, R.id.stock_screener_sliding_tab, "field 'mainTab'", StreamingSlidingTabLayout.class);
    // btn_back has no field on the target, so backView keeps it only so that unbind can remove its
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'backToMore'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backToMore();
      }
    });
  }

  @Override
  public final void unbind() {
    StockScreenerFragment target = this.target;
    // Clearing target first makes any later unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerPager = null;
    target.bannerIndicator = null;
    target.mainTab = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
