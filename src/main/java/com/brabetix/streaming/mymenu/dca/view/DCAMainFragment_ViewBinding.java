/*
 * Binds the DCA main fragment's five view fields and its back-button click to a fragment instance.
 * unbind nulls those fields and detaches the listener. Any missing id or wrong view class makes
 * construction throw, and a second unbind throws IllegalStateException.
 */
package com.brabetix.streaming.mymenu.dca.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingSlidingTabLayout;

public class DCAMainFragment_ViewBinding implements Unbinder {
  private DCAMainFragment target;

  /**
   * The back button has no fragment field, so this is the only reference to it. unbind uses it to
   * remove the listener.
   */
  private View backButtonView;

  @UiThread
  public DCAMainFragment_ViewBinding(final DCAMainFragment target, View source) {
    this.target = target;

    View view;
    target.dcaSlidingTab = Utils.findRequiredViewAsType(source, R.id.dca_slidingTab, "field 'dcaSlidingTab'", StreamingSlidingTabLayout.class);
    target.dcaViewpage = Utils.findRequiredViewAsType(source, R.id.dca_viewpage, "field 'dcaViewpage'", ViewPager.class);
    target.containerDcaNoPermission = Utils.findRequiredViewAsType(source, R.id.container_dca_no_permission, "field 'containerDcaNoPermission'", RelativeLayout.class);
    target.waitBar = Utils.findRequiredViewAsType(source, R.id.waitBar, "field 'waitBar'", ProgressBar.class);
    target.textViewNoPermission = Utils.findRequiredViewAsType(source, R.id.text_view_no_permission, "field 'textViewNoPermission'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_back, "method 'goBackToMorePage'");
    backButtonView = view;
    // The debounced listener calls goBackToMorePage once per tap and drops a quick repeat.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBackToMorePage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DCAMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target field is cleared first, so the null check above rejects any later call.
    this.target = null;

    target.dcaSlidingTab = null;
    target.dcaViewpage = null;
    target.containerDcaNoPermission = null;
    target.waitBar = null;
    target.textViewNoPermission = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
