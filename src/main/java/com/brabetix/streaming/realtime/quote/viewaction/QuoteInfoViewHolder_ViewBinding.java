/*
 * Fills QuoteInfoViewHolder's label, value and layout fields from an inflated view and wires a
 * long click on the detail area to the holder. Each lookup throws an IllegalStateException naming
 * the field when its id is missing or the view has the wrong type. The detail view is also kept in
 * this binding, so unbind can remove the long-click listener after the holder's fields are already
 * null. unbind may run only once.
 */
package com.brabetix.streaming.realtime.quote.viewaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class QuoteInfoViewHolder_ViewBinding implements Unbinder {
  public QuoteInfoViewHolder target;

  /**
   * Same view as target.quoteAllDetail, held here because unbind nulls the holder's field before
   * it detaches the listener.
   */
  public View quoteAllDetailView;

  public QuoteInfoViewHolder_ViewBinding(final QuoteInfoViewHolder target, View source) {
    this.target = target;

    View view;
    // The description names both the field and openShortcut, so the exception message for a
    // missing id reports both.
    view = Utils.findRequiredView(source, R.id.quoteAllDetail, "field 'quoteAllDetail' and method 'openShortcut'");
    // castView throws an IllegalStateException if the view with this id is not a LinearLayout.
    target.quoteAllDetail = Utils.castView(view, R.id.quoteAllDetail, "field 'quoteAllDetail'", LinearLayout.class);
    quoteAllDetailView = view;
    // A long click on the detail area calls target.openShortcut, and its boolean decides whether
    // the long click is consumed.
    view.setOnLongClickListener(new OpenShortcutListener(target));
    target.tradeLabel = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_tradevalue, "field 'tradeLabel'", TextView.class);
    target.tradeValue = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_tradevalue_value, "field 'tradeValue'", TextView.class);
    target.high = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_high_value, "field 'high'", TextView.class);
    target.low = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_low_value, "field 'low'", TextView.class);
    target.dynamicLabel = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_dynamic_label, "field 'dynamicLabel'", TextView.class);
    target.dynamicValue = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_dynamic_label_value, "field 'dynamicValue'", TextView.class);
    target.projectLabel = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_proj_volume, "field 'projectLabel'", TextView.class);
    target.projectValue = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_proj_volume_value, "field 'projectValue'", TextView.class);
    target.ceiling = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_ceiling_value, "field 'ceiling'", TextView.class);
    target.floor = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_floor_value, "field 'floor'", TextView.class);
    target.volume = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_vol_value, "field 'volume'", TextView.class);
    target.average = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_avg_value, "field 'average'", TextView.class);
    // moreView is kept as a plain View, while its text and icon are looked up separately as a
    // TextView and an ImageView.
    target.moreView = Utils.findRequiredView(source, R.id.rt_quote_view_more, "field 'moreView'");
    target.more = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_more, "field 'more'", TextView.class);
    target.moreIcon = Utils.findRequiredViewAsType(source, R.id.rt_quote_ic_more, "field 'moreIcon'", ImageView.class);
    target.volumeLabel = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_vol, "field 'volumeLabel'", TextView.class);
    target.highLabel = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_high, "field 'highLabel'", TextView.class);
    target.lowLabel = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_low, "field 'lowLabel'", TextView.class);
    target.ceilingLabel = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_ceiling, "field 'ceilingLabel'", TextView.class);
    target.floorLabel = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_floor, "field 'floorLabel'", TextView.class);
    target.averageLabel = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_avg, "field 'averageLabel'", TextView.class);
    target.moreLeftLayout = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_left_detail_ll, "field 'moreLeftLayout'", LinearLayout.class);
    target.moreRightLayout = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_right_detail_ll, "field 'moreRightLayout'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    QuoteInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws above instead of nulling the fields again.
    this.target = null;

    target.quoteAllDetail = null;
    target.tradeLabel = null;
    target.tradeValue = null;
    target.high = null;
    target.low = null;
    target.dynamicLabel = null;
    target.dynamicValue = null;
    target.projectLabel = null;
    target.projectValue = null;
    target.ceiling = null;
    target.floor = null;
    target.volume = null;
    target.average = null;
    target.moreView = null;
    target.more = null;
    target.moreIcon = null;
    target.volumeLabel = null;
    target.highLabel = null;
    target.lowLabel = null;
    target.ceilingLabel = null;
    target.floorLabel = null;
    target.averageLabel = null;
    target.moreLeftLayout = null;
    target.moreRightLayout = null;

    // Removing the listener drops the view's reference to OpenShortcutListener and, through it, to
    // the holder. This needs the saved view, since target.quoteAllDetail is already null.
    quoteAllDetailView.setOnLongClickListener(null);
    quoteAllDetailView = null;
  }
}
