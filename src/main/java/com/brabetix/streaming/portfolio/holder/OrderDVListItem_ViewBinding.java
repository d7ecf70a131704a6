/*
 * Connects an OrderDVListItem's view fields to the views in its row layout, and later disconnects
 * them. The constructor finds each required view by id in source, casts it to the field's widget
 * type and stores it on the target. A missing view or a wrong type raises an exception whose
 * message names the field. The stop-detail view also gets a debounced click listener that calls
 * reqStopDetail. That view is kept here so unbind can detach the listener after nulling the
 * target's fields.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class OrderDVListItem_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to reject a second call.
   */
  public OrderDVListItem target;

  /**
   * Kept apart from target.stopDetail because unbind clears the target's fields before it removes
   * this view's click listener.
   */
  public View stopDetailView;

  public OrderDVListItem_ViewBinding(final OrderDVListItem target, View source) {
    this.target = target;

    target.cancelledCheckBox = Utils.findRequiredViewAsType(source, R.id.cancelled_checkbox, "field 'cancelledCheckBox'", ImageView.class);
    target.symbolItem = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbolItem'", TextView.class);
    target.posItem = Utils.findRequiredViewAsType(source, R.id.position, "field 'posItem'", TextView.class);
    target.sideItem = Utils.findRequiredViewAsType(source, R.id.side, "field 'sideItem'", TextView.class);
    target.priceItem = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceItem'", TextView.class);
    target.volumeItem = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volumeItem'", TextView.class);
    target.statusItem = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusItem'", TextView.class);
    target.dateItem = Utils.findRequiredViewAsType(source, R.id.order_detail_date_data, "field 'dateItem'", TextView.class);
    target.balanceItem = Utils.findRequiredViewAsType(source, R.id.order_detail_balance_data, "field 'balanceItem'", TextView.class);
    target.timeItem = Utils.findRequiredViewAsType(source, R.id.order_detail_time_data, "field 'timeItem'", TextView.class);
    target.matchedItem = Utils.findRequiredViewAsType(source, R.id.order_detail_matched_data, "field 'matchedItem'", TextView.class);
    target.orderNoItem = Utils.findRequiredViewAsType(source, R.id.order_detail_order_data, "field 'orderNoItem'", TextView.class);
    target.cancelledItem = Utils.findRequiredViewAsType(source, R.id.order_detail_cancelled_data, "field 'cancelledItem'", TextView.class);
    target.validityItem = Utils.findRequiredViewAsType(source, R.id.order_detail_validity_data, "field 'validityItem'", TextView.class);
    target.validityUntilItem = Utils.findRequiredViewAsType(source, R.id.order_detail_validity_until_data, "field 'validityUntilItem'", TextView.class);
    target.tfexItem = Utils.findRequiredViewAsType(source, R.id.order_detail_tfex_data, "field 'tfexItem'", TextView.class);
    // Found as a plain View first because one view serves both the stopDetail field and the
    // reqStopDetail handler, and the description names both in any error.
    View view = Utils.findRequiredView(source, R.id.stop_detail, "field 'stopDetail' and method 'reqStopDetail'");
    target.stopDetail = Utils.castView(view, R.id.stop_detail, "field 'stopDetail'", TextView.class);
    stopDetailView = view;
    // DebouncingOnClickListener ignores clicks that follow one another within the same main-thread
    // cycle, so a fast double tap normally reaches reqStopDetail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reqStopDetail();
      }
    });
    target.moreDetail = Utils.findRequiredViewAsType(source, R.id.order_more_detail, "field 'moreDetail'", LinearLayout.class);
    target.btnCancelOrder = Utils.findRequiredViewAsType(source, R.id.btn_cancel_order, "field 'btnCancelOrder'", TextView.class);
    target.btnChangeOrder = Utils.findRequiredViewAsType(source, R.id.btn_change_order, "field 'btnChangeOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDVListItem target = this.target;
    // Copying target to a local and nulling the field first makes a repeated unbind throw instead
    // of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelledCheckBox = null;
    target.symbolItem = null;
    target.posItem = null;
    target.sideItem = null;
    target.priceItem = null;
    target.volumeItem = null;
    target.statusItem = null;
    target.dateItem = null;
    target.balanceItem = null;
    target.timeItem = null;
    target.matchedItem = null;
    target.orderNoItem = null;
    target.cancelledItem = null;
    target.validityItem = null;
    target.validityUntilItem = null;
    target.tfexItem = null;
    target.stopDetail = null;
    target.moreDetail = null;
    target.btnCancelOrder = null;
    target.btnChangeOrder = null;

    // Detaching the listener drops the anonymous class's captured reference to the target.
    stopDetailView.setOnClickListener(null);
    stopDetailView = null;
  }
}
