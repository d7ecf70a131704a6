/*
 * Binds the nine percentage bar views of QuotePercentBuySellViewHolder (three rows, each with buy,
 * non-side and sell) into its fields by id; unbind sets them back to null.
 */
package com.brabetix.streaming.realtime.quote.viewaction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class QuotePercentBuySellViewHolder_ViewBinding implements Unbinder {
  public QuotePercentBuySellViewHolder target;

  /**
   * Each lookup throws if the id is absent from source or names a view that is not a TextView, so
   * the layout must hold all nine ids before the holder is created.
   */
  public QuotePercentBuySellViewHolder_ViewBinding(QuotePercentBuySellViewHolder target, View source) {
    this.target = target;

    // Each field maps to the id of the same row and side; the volume and text views that bind also
    // writes are not bound here and are looked up with findViewById at each use.
    target.symbol_percent_buy_value = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_percent_buy_value, "field 'symbol_percent_buy_value'", TextView.class);
    target.symbol_percent_non_side_value = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_percent_non_side_value, "field 'symbol_percent_non_side_value'", TextView.class);
    target.symbol_percent_sell_value = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_percent_sell_value, "field 'symbol_percent_sell_value'", TextView.class);
    target.sector_percent_non_side_value = Utils.findRequiredViewAsType(source, R.id.rt_quote_sector_percent_non_side_value, "field 'sector_percent_non_side_value'", TextView.class);
    target.sector_percent_buy_value = Utils.findRequiredViewAsType(source, R.id.rt_quote_sector_percent_buy_value, "field 'sector_percent_buy_value'", TextView.class);
    target.sector_percent_sell_value = Utils.findRequiredViewAsType(source, R.id.rt_quote_sector_percent_sell_value, "field 'sector_percent_sell_value'", TextView.class);
    target.market_percent_buy_value = Utils.findRequiredViewAsType(source, R.id.rt_quote_market_percent_buy_value, "field 'market_percent_buy_value'", TextView.class);
    target.market_percent_non_side_value = Utils.findRequiredViewAsType(source, R.id.rt_quote_market_percent_non_side_value, "field 'market_percent_non_side_value'", TextView.class);
    target.market_percent_sell_value = Utils.findRequiredViewAsType(source, R.id.rt_quote_market_percent_sell_value, "field 'market_percent_sell_value'", TextView.class);
  }

  @Override
  public final void unbind() {
    QuotePercentBuySellViewHolder target = this.target;
    // A binding can be cleared only once; a second call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the holder's bar fields are null, so a setBarWidth call on them would throw a
    // NullPointerException.
    target.symbol_percent_buy_value = null;
    target.symbol_percent_non_side_value = null;
    target.symbol_percent_sell_value = null;
    target.sector_percent_non_side_value = null;
    target.sector_percent_buy_value = null;
    target.sector_percent_sell_value = null;
    target.market_percent_buy_value = null;
    target.market_percent_non_side_value = null;
    target.market_percent_sell_value = null;
  }
}
