/*
 * Connects BidOfferListItem's fields to the views with matching ids under a root view. Single
 * views are assigned directly, and each group of five ids is gathered into an array in id order.
 * unbind nulls all of them and may be called only once.
 */
package com.brabetix.streaming.realtime;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class BidOfferListItem_ViewBinding implements Unbinder {
  private BidOfferListItem target;

  @UiThread
  public BidOfferListItem_ViewBinding(BidOfferListItem target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view is of the wrong type, so a
    // layout without any of these views fails at bind time, not at first use.
    target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", TextView.class);
    target.px = Utils.findRequiredViewAsType(source, R.id.price, "field 'px'", TextView.class);
    target.change = Utils.findRequiredViewAsType(source, R.id.chg, "field 'change'", TextView.class);
    target.high = Utils.findRequiredViewAsType(source, R.id.high, "field 'high'", TextView.class);
    target.low = Utils.findRequiredViewAsType(source, R.id.low, "field 'low'", TextView.class);
    target.ceiling = Utils.findRequiredViewAsType(source, R.id.ceil, "field 'ceiling'", TextView.class);
    target.floor = Utils.findRequiredViewAsType(source, R.id.floor, "field 'floor'", TextView.class);
    // row4 and row5 are the containers that hideBottomRows and showBottomRows toggle.
    target.row4 = Utils.findRequiredViewAsType(source, R.id.bids_row4, "field 'row4'", LinearLayout.class);
    target.row5 = Utils.findRequiredViewAsType(source, R.id.bids_row5, "field 'row5'", LinearLayout.class);
    // arrayFilteringNull drops null entries, but every element here comes from a required lookup,
    // so each array holds all five views, ids 1 to 5 at indexes 0 to 4.
    target.bidPxs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.b_p_1, "field 'bidPxs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.b_p_2, "field 'bidPxs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.b_p_3, "field 'bidPxs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.b_p_4, "field 'bidPxs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.b_p_5, "field 'bidPxs'", TextView.class));
    // The quantity array follows the same id order as the price array, so bidQtys[i] pairs with
    // bidPxs[i].
    target.bidQtys = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.b_v_1, "field 'bidQtys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.b_v_2, "field 'bidQtys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.b_v_3, "field 'bidQtys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.b_v_4, "field 'bidQtys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.b_v_5, "field 'bidQtys'", TextView.class));
    // Offer prices and quantities use the same 1 to 5 ordering as the bids, giving four parallel
    // arrays.
    target.offerPxs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.o_p_1, "field 'offerPxs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.o_p_2, "field 'offerPxs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.o_p_3, "field 'offerPxs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.o_p_4, "field 'offerPxs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.o_p_5, "field 'offerPxs'", TextView.class));
    target.offerQtys = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.o_v_1, "field 'offerQtys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.o_v_2, "field 'offerQtys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.o_v_3, "field 'offerQtys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.o_v_4, "field 'offerQtys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.o_v_5, "field 'offerQtys'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    BidOfferListItem target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the item's references to the inflated views.
    target.symbol = null;
    target.px = null;
    target.change = null;
    target.high = null;
    target.low = null;
    target.ceiling = null;
    target.floor = null;
    target.row4 = null;
    target.row5 = null;
    // The arrays are dropped as a whole rather than emptied, so anyone still holding a copy keeps
    // the old views.
    target.bidPxs = null;
    target.bidQtys = null;
    target.offerPxs = null;
    target.offerQtys = null;
  }
}
