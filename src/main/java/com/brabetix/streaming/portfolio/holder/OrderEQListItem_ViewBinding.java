/*
 * Looks up each view of an OrderEQListItem row by id in source and stores it on the item's fields,
 * cast to the field's widget type. A missing view or a wrong type fails with an exception that
 * names the field. No click listeners are attached, so unbind only has to null the fields. It may
 * run once: a second unbind finds target already null and throws IllegalStateException.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class OrderEQListItem_ViewBinding implements Unbinder {
  /**
   * Set until unbind, which uses the null to reject a repeated call.
   */
  public OrderEQListItem target;

  public OrderEQListItem_ViewBinding(OrderEQListItem target, View source) {
    this.target = target;

    // The string arguments appear only in error messages, naming the field whose view could not be
    // found or cast.
    target.cancelledCheckBox = Utils.findRequiredViewAsType(source, R.id.cancelled_checkbox, "field 'cancelledCheckBox'", ImageView.class);
    target.symbolItem = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbolItem'", TextView.class);
    target.sideItem = Utils.findRequiredViewAsType(source, R.id.side, "field 'sideItem'", TextView.class);
    target.priceItem = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceItem'", TextView.class);
    target.volumeItem = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volumeItem'", TextView.class);
    target.statusItem = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusItem'", TextView.class);
    target.dateItem = Utils.findRequiredViewAsType(source, R.id.order_detail_date_data, "field 'dateItem'", TextView.class);
    target.timeItem = Utils.findRequiredViewAsType(source, R.id.order_detail_time_data, "field 'timeItem'", TextView.class);
    target.balanceItem = Utils.findRequiredViewAsType(source, R.id.order_detail_balance_data, "field 'balanceItem'", TextView.class);
    target.orderItem = Utils.findRequiredViewAsType(source, R.id.order_detail_order_data, "field 'orderItem'", TextView.class);
    target.matchedItem = Utils.findRequiredViewAsType(source, R.id.order_detail_matched_data, "field 'matchedItem'", TextView.class);
    target.cancelledItem = Utils.findRequiredViewAsType(source, R.id.order_detail_cancelled_data, "field 'cancelledItem'", TextView.class);
    // The detail block is cast to RelativeLayout, so the layout's view with this id must be that
    // type or binding fails.
    target.moreDetail = Utils.findRequiredViewAsType(source, R.id.order_more_detail, "field 'moreDetail'", RelativeLayout.class);
    target.btnCancelOrder = Utils.findRequiredViewAsType(source, R.id.btn_cancel_order, "field 'btnCancelOrder'", TextView.class);
    target.btnChangeOrder = Utils.findRequiredViewAsType(source, R.id.btn_change_order, "field 'btnChangeOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderEQListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the item's view fields are null, so any later bind on the item throws inside its
    // own try block.
    target.cancelledCheckBox = null;
    target.symbolItem = null;
    target.sideItem = null;
    target.priceItem = null;
    target.volumeItem = null;
    target.statusItem = null;
    target.dateItem = null;
    target.timeItem = null;
    target.balanceItem = null;
    target.orderItem = null;
    target.matchedItem = null;
    target.cancelledItem = null;
    target.moreDetail = null;
    target.btnCancelOrder = null;
    target.btnChangeOrder = null;
  }
}
