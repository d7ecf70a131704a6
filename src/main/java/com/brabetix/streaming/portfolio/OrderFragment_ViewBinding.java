/*
 * Binds an order fragment's cancel and deal labels, two list containers, two headers and flipper
 * to views found by id in the inflated layout. unbind nulls those fields and the stored target. No
 * click listeners are attached here.
 */
package com.brabetix.streaming.portfolio;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class OrderFragment_ViewBinding implements Unbinder {
  public OrderFragment target;

  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.multicancel = 
        Utils.findRequiredViewAsType(source, R.id.pf_order_tv_multicancel, "field 'multicancel'", TextView.class);
    target.dealData = 
        Utils.findRequiredViewAsType(source, R.id.pf_order_tv_dealdata, "field 'dealData'", TextView.class);
    // These two are bound as plain View, so no type check is made for them.
    target.equityList = Utils.findRequiredView(source, R.id.eq_list, "field 'equityList'");
    target.derivativeList = Utils.findRequiredView(source, R.id.dv_list, "field 'derivativeList'");
    target.equityHeader = 
        Utils.findRequiredViewAsType(source, R.id.order_eq_header, "field 'equityHeader'", LinearLayout.class);
    target.derivHeader = 
        Utils.findRequiredViewAsType(source, R.id.order_dv_header, "field 'derivHeader'", LinearLayout.class);
    target.flipper = 
        Utils.findRequiredViewAsType(source, R.id.flipper_dealsum, "field 'flipper'", ViewFlipper.class);
  }

  @Override
  public final void unbind() {
    OrderFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multicancel = null;
    target.dealData = null;
    target.equityList = null;
    target.derivativeList = null;
    target.equityHeader = null;
    target.derivHeader = null;
    target.flipper = null;
  }
}
