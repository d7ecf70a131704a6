/*
 * Fills QuoteBidOfferViewHolder's view fields from an inflated layout and releases them in unbind.
 * The constructor looks up each id in source with ButterKnife's Utils. That throws an
 * IllegalStateException naming the field when an id is missing or, for typed lookups, when the
 * view is not a TextView. Rows come out as an eleven-entry array and each price and quantity array
 * as ten entries in id order, which is what bindItem indexes. unbind can run only once per
 * binding.
 */
package com.brabetix.streaming.realtime.quote.viewaction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class QuoteBidOfferViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  public QuoteBidOfferViewHolder target;

  /**
   * All lookups run at once; if one id is missing, the constructor throws and leaves the fields
   * assigned so far set and the rest null.
   */
  public QuoteBidOfferViewHolder_ViewBinding(QuoteBidOfferViewHolder target, View source) {
    this.target = target;

    target.bidRowMme = Utils.findRequiredView(source, R.id.bid_row_mme, "field 'bidRowMme'");
    // arrayFilteringNull drops null entries, but findRequiredView never returns null, so all
    // eleven row views are kept in order from bid_row0 to bid_row10.
    target.bidOfferRow = Utils.arrayFilteringNull(
        Utils.findRequiredView(source, R.id.bid_row0, "field 'bidOfferRow'"), 
        Utils.findRequiredView(source, R.id.bid_row1, "field 'bidOfferRow'"), 
        Utils.findRequiredView(source, R.id.bid_row2, "field 'bidOfferRow'"), 
        Utils.findRequiredView(source, R.id.bid_row3, "field 'bidOfferRow'"), 
        Utils.findRequiredView(source, R.id.bid_row4, "field 'bidOfferRow'"), 
        Utils.findRequiredView(source, R.id.bid_row5, "field 'bidOfferRow'"), 
        Utils.findRequiredView(source, R.id.bid_row6, "field 'bidOfferRow'"), 
        Utils.findRequiredView(source, R.id.bid_row7, "field 'bidOfferRow'"), 
        Utils.findRequiredView(source, R.id.bid_row8, "field 'bidOfferRow'"), 
        Utils.findRequiredView(source, R.id.bid_row9, "field 'bidOfferRow'"), 
        Utils.findRequiredView(source, R.id.bid_row10, "field 'bidOfferRow'"));
    // Ten bid price TextViews; index 0 holds rt_quote_symbol_bid_1 and index 9 holds
    // rt_quote_symbol_bid_10, matching bindItem's zero-based level index.
    target.bidPxs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_bid_1, "field 'bidPxs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_bid_2, "field 'bidPxs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_bid_3, "field 'bidPxs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_bid_4, "field 'bidPxs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_bid_5, "field 'bidPxs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_bid_6, "field 'bidPxs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_bid_7, "field 'bidPxs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_bid_8, "field 'bidPxs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_bid_9, "field 'bidPxs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_bid_10, "field 'bidPxs'", TextView.class));
    // Built in the same order as bidPxs, so index i here is the quantity for the price at
    // bidPxs[i].
    target.bidQtys = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_bid_volume_1, "field 'bidQtys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_bid_volume_2, "field 'bidQtys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_bid_volume_3, "field 'bidQtys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_bid_volume_4, "field 'bidQtys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_bid_volume_5, "field 'bidQtys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_bid_volume_6, "field 'bidQtys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_bid_volume_7, "field 'bidQtys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_bid_volume_8, "field 'bidQtys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_bid_volume_9, "field 'bidQtys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_bid_volume_10, "field 'bidQtys'", TextView.class));
    // Offer prices follow the same ordering; bindItem passes offerPxs[i] with offerQtys[i] and
    // false as the side flag.
    target.offerPxs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_offer_1, "field 'offerPxs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_offer_2, "field 'offerPxs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_offer_3, "field 'offerPxs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_offer_4, "field 'offerPxs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_offer_5, "field 'offerPxs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_offer_6, "field 'offerPxs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_offer_7, "field 'offerPxs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_offer_8, "field 'offerPxs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_offer_9, "field 'offerPxs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_offer_10, "field 'offerPxs'", TextView.class));
    // Ten offer quantity views, paired by index with offerPxs.
    target.offerQtys = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_offer_volume_1, "field 'offerQtys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_offer_volume_2, "field 'offerQtys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_offer_volume_3, "field 'offerQtys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_offer_volume_4, "field 'offerQtys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_offer_volume_5, "field 'offerQtys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_offer_volume_6, "field 'offerQtys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_offer_volume_7, "field 'offerQtys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_offer_volume_8, "field 'offerQtys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_offer_volume_9, "field 'offerQtys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_offer_volume_10, "field 'offerQtys'", TextView.class));
  }

  @Override
  public final void unbind() {
    QuoteBidOfferViewHolder target = this.target;
    // A second unbind on the same binding fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer refers to the holder and any later unbind throws
    // above.
    this.target = null;

    // After these nulls, bindItem on the same holder would fail on a null array, so the holder
    // must not be bound to data after unbind.
    target.bidRowMme = null;
    target.bidOfferRow = null;
    target.bidPxs = null;
    target.bidQtys = null;
    target.offerPxs = null;
    target.offerQtys = null;
  }
}
