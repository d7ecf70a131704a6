/*
 * Resolves the ticker list, its data group and the no-data text by id into QuoteTickerViewHolder's
 * fields, and clears them on unbind.
 */
package com.brabetix.streaming.realtime.quote.viewaction;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class QuoteTickerViewHolder_ViewBinding implements Unbinder {
  public QuoteTickerViewHolder target;

  /**
   * Each lookup throws if the view is missing or is not of the requested class.
   */
  public QuoteTickerViewHolder_ViewBinding(QuoteTickerViewHolder target, View source) {
    this.target = target;

    target.tickerQuote = Utils.findRequiredViewAsType(source, R.id.lv_tk_qt, "field 'tickerQuote'", ListView.class);
    target.groupTickerData = Utils.findRequiredViewAsType(source, R.id.groupTickerData, "field 'groupTickerData'", LinearLayout.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.textNoData, "field 'textNoData'", TextView.class);
  }

  @Override
  public final void unbind() {
    QuoteTickerViewHolder target = this.target;
    // A binding that is already cleared cannot be cleared again; the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three views are cleared; the holder's adapter field is left as it is.
    target.tickerQuote = null;
    target.groupTickerData = null;
    target.textNoData = null;
  }
}
