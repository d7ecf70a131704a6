/*
 * Assigns the views of a QuoteDetailView's layout to its fields and later clears them. The
 * constructor resolves each id under source. unbind drops both its own target reference and every
 * view field, so it can run only once per binding.
 */
package com.brabetix.streaming.realtime.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class QuoteDetailView_ViewBinding implements Unbinder {
  private QuoteDetailView target;

  @UiThread
  public QuoteDetailView_ViewBinding(QuoteDetailView target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name goes into that error message.
    target.quoteAllDetail = Utils.findRequiredViewAsType(source, R.id.quoteAllDetail, "field 'quoteAllDetail'", LinearLayout.class);
    target.tradeLabel = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_tradevalue, "field 'tradeLabel'", TextView.class);
    target.tradeValue = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_tradevalue_value, "field 'tradeValue'", TextView.class);
    target.high = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_high_value, "field 'high'", TextView.class);
    target.low = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_low_value, "field 'low'", TextView.class);
    target.ceiling = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_ceiling_value, "field 'ceiling'", TextView.class);
    target.floor = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_floor_value, "field 'floor'", TextView.class);
    target.volume = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_vol_value, "field 'volume'", TextView.class);
    target.average = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_avg_value, "field 'average'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.rt_quote_symbol_more, "field 'more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuoteDetailView target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field removes the target's references to the inflated views, while the
    // QuoteDetailView object itself stays usable as a frame.
    target.quoteAllDetail = null;
    target.tradeLabel = null;
    target.tradeValue = null;
    target.high = null;
    target.low = null;
    target.ceiling = null;
    target.floor = null;
    target.volume = null;
    target.average = null;
    target.more = null;
  }
}
