/*
 * Connects a watch-list row's views to WatchItemViewHolder and later removes that link. The
 * constructor looks up each required child of the row view by ID, casts it and stores it in the
 * matching holder field. It also gives the CA and LTD views debouncing click listeners that call
 * the holder's clickCA and clickLTD. unbind may run only once per binding: it nulls the holder's
 * view fields and removes both click listeners, using the caView and ltdView references the
 * constructor kept.
 */
package com.brabetix.streaming.realtime.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class WatchItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public WatchItemViewHolder target;

  /**
   * The same view as target.ca, kept here so unbind can detach its click listener after the holder
   * field is cleared.
   */
  public View caView;

  /**
   * The same view as target.ltd, kept for the same reason as caView.
   */
  public View ltdView;

  public WatchItemViewHolder_ViewBinding(final WatchItemViewHolder target, View source) {
    this.target = target;

    // Reused for the two views that need both a field and a click listener, so each of them is
    // looked up only once.
    View view;
    // Each lookup fails with an error naming the quoted field if the ID is missing from source or
    // the view has another type.
    target.symbolDataLayout = Utils.findRequiredViewAsType(source, R.id.watch_symbol_layout, "field 'symbolDataLayout'", RelativeLayout.class);
    target.caLayout = Utils.findRequiredViewAsType(source, R.id.watch_ca_layout, "field 'caLayout'", LinearLayout.class);
    target.stockDataLayout = Utils.findRequiredViewAsType(source, R.id.watch_stock_data, "field 'stockDataLayout'", LinearLayout.class);
    target.stockEditLayout = Utils.findRequiredViewAsType(source, R.id.watch_edit_layout, "field 'stockEditLayout'", LinearLayout.class);
    target.watchItem = Utils.findRequiredViewAsType(source, R.id.watch_item, "field 'watchItem'", LinearLayout.class);
    target.deleteSymbol = Utils.findRequiredViewAsType(source, R.id.watch_item_delete, "field 'deleteSymbol'", ImageView.class);
    target.changeSeq = Utils.findRequiredViewAsType(source, R.id.watch_item_chg_seq, "field 'changeSeq'", ImageView.class);
    target.deleteSymbolConfirm = Utils.findRequiredViewAsType(source,
        R.id.watch_item_delete_confirm, "field 'deleteSymbolConfirm'", TextView.class);
    target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", TextView.class);
    target.symbolEdit = Utils.findRequiredViewAsType(source, R.id.symbol_edit, "field 'symbolEdit'", TextView.class);
    target.ts = Utils.findRequiredViewAsType(source, R.id.watch_ts, "field 'ts'", TextView.class);
    // Found as a plain View first because it serves both the ca field and the clickCA handler;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.watch_ca, "field 'ca' and method 'clickCA'");
    target.ca = Utils.castView(view, R.id.watch_ca, "field 'ca'", TextView.class);
    caView = view;
    view.setOnClickListener(new WatchItemCaClickListener(target));
    view = Utils.findRequiredView(source, R.id.watch_ltd, "field 'ltd' and method 'clickLTD'");
    target.ltd = Utils.castView(view, R.id.watch_ltd, "field 'ltd'", TextView.class);
    ltdView = view;
    view.setOnClickListener(new WatchItemLtdClickListener(target));
    target.px = Utils.findRequiredViewAsType(source, R.id.price, "field 'px'", TextView.class);
    target.change = Utils.findRequiredViewAsType(source, R.id.chg, "field 'change'", TextView.class);
    target.pChange = Utils.findRequiredViewAsType(source, R.id.pChg, "field 'pChange'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
    target.volume = Utils.findRequiredViewAsType(source, R.id.vol, "field 'volume'", TextView.class);
    target.bid = Utils.findRequiredViewAsType(source, R.id.bid, "field 'bid'", TextView.class);
    target.offer = Utils.findRequiredViewAsType(source, R.id.offer, "field 'offer'", TextView.class);
    target.projPx = Utils.findRequiredViewAsType(source, R.id.projPrice, "field 'projPx'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tvHigh, "field 'tvHigh'", TextView.class);
    target.tvLow = Utils.findRequiredViewAsType(source, R.id.tvLow, "field 'tvLow'", TextView.class);
    target.tvVal = Utils.findRequiredViewAsType(source, R.id.tvVal, "field 'tvVal'", TextView.class);
  }

  @Override
  public void unbind() {
    WatchItemViewHolder target = this.target;
    // Reading target before clearing this.target makes a second unbind throw instead of touching
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.symbolDataLayout = null;
    target.caLayout = null;
    target.stockDataLayout = null;
    target.stockEditLayout = null;
    target.watchItem = null;
    target.deleteSymbol = null;
    target.changeSeq = null;
    target.deleteSymbolConfirm = null;
    target.symbol = null;
    target.symbolEdit = null;
    target.ts = null;
    target.ca = null;
    target.ltd = null;
    target.px = null;
    target.change = null;
    target.pChange = null;
    target.close = null;
    target.volume = null;
    target.bid = null;
    target.offer = null;
    target.projPx = null;
    target.tvHigh = null;
    target.tvLow = null;
    target.tvVal = null;

    // The listeners are removed through the saved views because target.ca and target.ltd were
    // already nulled above.
    caView.setOnClickListener(null);
    caView = null;
    ltdView.setOnClickListener(null);
    ltdView = null;
  }
}
