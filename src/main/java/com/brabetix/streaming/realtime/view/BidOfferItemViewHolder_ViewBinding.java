/*
 * Fills a BidOfferItemViewHolder's fields from views under its item view and clears them on
 * unbind. The constructor resolves seven header texts one at a time, then five arrays of ten views
 * each in level order. Index 0 holds the level-1 view and index 9 the level-10 view in every
 * array. unbind nulls the same twelve fields and succeeds only once.
 */
package com.brabetix.streaming.realtime.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class BidOfferItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind, which is how a repeated unbind is detected.
   */
  public BidOfferItemViewHolder target;

  public BidOfferItemViewHolder_ViewBinding(BidOfferItemViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field when the id is not
    // under source, so a layout missing any of these views fails here rather than later in
    // bindItem.
    target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", TextView.class);
    // Id and field names differ: price goes to px, chg to change and ceil to ceiling.
    target.px = Utils.findRequiredViewAsType(source, R.id.price, "field 'px'", TextView.class);
    target.change = Utils.findRequiredViewAsType(source, R.id.chg, "field 'change'", TextView.class);
    target.high = Utils.findRequiredViewAsType(source, R.id.high, "field 'high'", TextView.class);
    target.low = Utils.findRequiredViewAsType(source, R.id.low, "field 'low'", TextView.class);
    target.ceiling = Utils.findRequiredViewAsType(source, R.id.ceil, "field 'ceiling'", TextView.class);
    target.floor = Utils.findRequiredViewAsType(source, R.id.floor, "field 'floor'", TextView.class);
    // arrayFilteringNull drops null entries, but the required lookups never yield null, so each
    // array keeps all ten views. bindItem caps levels at rows.length and uses the same count to
    // index the other four arrays, so they must stay at least as long as rows.
    target.bidPxs = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.b_p_1, "field 'bidPxs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.b_p_2, "field 'bidPxs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.b_p_3, "field 'bidPxs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.b_p_4, "field 'bidPxs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.b_p_5, "field 'bidPxs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.b_p_6, "field 'bidPxs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.b_p_7, "field 'bidPxs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.b_p_8, "field 'bidPxs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.b_p_9, "field 'bidPxs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.b_p_10, "field 'bidPxs'", TextView.class));
    target.bidQtys = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.b_v_1, "field 'bidQtys'", TextView.class), Utils.findRequiredViewAsType(source, R.id.b_v_2, "field 'bidQtys'", TextView.class), Utils.findRequiredViewAsType(source, R.id.b_v_3, "field 'bidQtys'", TextView.class), Utils.findRequiredViewAsType(source, R.id.b_v_4, "field 'bidQtys'", TextView.class), Utils.findRequiredViewAsType(source, R.id.b_v_5, "field 'bidQtys'", TextView.class), Utils.findRequiredViewAsType(source, R.id.b_v_6, "field 'bidQtys'", TextView.class), Utils.findRequiredViewAsType(source, R.id.b_v_7, "field 'bidQtys'", TextView.class), Utils.findRequiredViewAsType(source, R.id.b_v_8, "field 'bidQtys'", TextView.class), Utils.findRequiredViewAsType(source, R.id.b_v_9, "field 'bidQtys'", TextView.class), Utils.findRequiredViewAsType(source, R.id.b_v_10, "field 'bidQtys'", TextView.class));
    target.offerPxs = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.o_p_1, "field 'offerPxs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.o_p_2, "field 'offerPxs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.o_p_3, "field 'offerPxs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.o_p_4, "field 'offerPxs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.o_p_5, "field 'offerPxs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.o_p_6, "field 'offerPxs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.o_p_7, "field 'offerPxs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.o_p_8, "field 'offerPxs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.o_p_9, "field 'offerPxs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.o_p_10, "field 'offerPxs'", TextView.class));
    target.offerQtys = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.o_v_1, "field 'offerQtys'", TextView.class), Utils.findRequiredViewAsType(source, R.id.o_v_2, "field 'offerQtys'", TextView.class), Utils.findRequiredViewAsType(source, R.id.o_v_3, "field 'offerQtys'", TextView.class), Utils.findRequiredViewAsType(source, R.id.o_v_4, "field 'offerQtys'", TextView.class), Utils.findRequiredViewAsType(source, R.id.o_v_5, "field 'offerQtys'", TextView.class), Utils.findRequiredViewAsType(source, R.id.o_v_6, "field 'offerQtys'", TextView.class), Utils.findRequiredViewAsType(source, R.id.o_v_7, "field 'offerQtys'", TextView.class), Utils.findRequiredViewAsType(source, R.id.o_v_8, "field 'offerQtys'", TextView.class), Utils.findRequiredViewAsType(source, R.id.o_v_9, "field 'offerQtys'", TextView.class), Utils.findRequiredViewAsType(source, R.id.o_v_10, "field 'offerQtys'", TextView.class));
    // Row views are fetched as plain View with no type check, since only their visibility is
    // changed.
    target.rows = Utils.arrayFilteringNull(Utils.findRequiredView(source, R.id.bids_row1, "field 'rows'"), Utils.findRequiredView(source, R.id.bids_row2, "field 'rows'"), Utils.findRequiredView(source, R.id.bids_row3, "field 'rows'"), Utils.findRequiredView(source, R.id.bids_row4, "field 'rows'"), Utils.findRequiredView(source, R.id.bids_row5, "field 'rows'"), Utils.findRequiredView(source, R.id.bids_row6, "field 'rows'"), Utils.findRequiredView(source, R.id.bids_row7, "field 'rows'"), Utils.findRequiredView(source, R.id.bids_row8, "field 'rows'"), Utils.findRequiredView(source, R.id.bids_row9, "field 'rows'"), Utils.findRequiredView(source, R.id.bids_row10, "field 'rows'"));
  }

  @Override
  public final void unbind() {
    BidOfferItemViewHolder target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the holder's view references; its bind methods read these fields, so the holder must
    // not be bound to data after this.
    target.symbol = null;
    target.px = null;
    target.change = null;
    target.high = null;
    target.low = null;
    target.ceiling = null;
    target.floor = null;
    target.bidPxs = null;
    target.bidQtys = null;
    target.offerPxs = null;
    target.offerQtys = null;
    target.rows = null;
  }
}
