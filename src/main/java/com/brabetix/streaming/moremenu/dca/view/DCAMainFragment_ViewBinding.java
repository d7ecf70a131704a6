/*
 * Fills the fragment's view fields from the given root view by id and makes the back button call
 * goBackToMorePage, then undoes both in unbind. Every lookup runs in the constructor, so a layout
 * missing any required id fails at binding time, not later when a field is read.
 */
package com.brabetix.streaming.moremenu.dca.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingSlidingTabLayout;

public class DCAMainFragment_ViewBinding implements Unbinder {
  public DCAMainFragment target;

  /**
   * Kept so unbind can detach the click listener; the back button has no field on the fragment
   * itself.
   */
  public View buttonBackView;

  public DCAMainFragment_ViewBinding(final DCAMainFragment target, View source) {
    this.target = target;

    View view;
    target.dcaSlidingTab = Utils.findRequiredViewAsType(source, R.id.dca_slidingTab, "field 'dcaSlidingTab'", StreamingSlidingTabLayout.class);
    target.dcaViewpage = Utils.findRequiredViewAsType(source, R.id.dca_viewpage, "field 'dcaViewpage'", ViewPager.class);
    target.containerDcaNoPermission = Utils.findRequiredViewAsType(source, R.id.container_dca_no_permission, "field 'containerDcaNoPermission'", RelativeLayout.class);
    target.waitBar = Utils.findRequiredViewAsType(source, R.id.waitBar, "field 'waitBar'", ProgressBar.class);
    target.textViewNoPermission = Utils.findRequiredViewAsType(source, R.id.text_view_no_permission, "field 'textViewNoPermission'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_back, "method 'goBackToMorePage'");
    buttonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.goBackToMorePage();
      }
    });
  }

  @Override
  public final void unbind() {
    DCAMainFragment target = this.target;
    // A second unbind throws, since target is cleared on the first, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dcaSlidingTab = null;
    target.dcaViewpage = null;
    target.containerDcaNoPermission = null;
    target.waitBar = null;
    target.textViewNoPermission = null;

    // Removing the listener drops the anonymous class's hold on the fragment through its captured
    // target.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
  }
}
