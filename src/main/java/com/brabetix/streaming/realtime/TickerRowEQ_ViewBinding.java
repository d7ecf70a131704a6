/*
 * Fills TickerRowEQ's four TextViews by ID from the row view, throwing with the quoted field name
 * if one is missing or of the wrong type. unbind() nulls them and clears the row link, so a second
 * call throws IllegalStateException.
 */
package com.brabetix.streaming.realtime;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class TickerRowEQ_ViewBinding implements Unbinder {
  public TickerRowEQ row;

  public TickerRowEQ_ViewBinding(TickerRowEQ row, View source) {
    this.row = row;

    row.symbol = Utils.findRequiredViewAsType(source, R.id.rt_tk_eq_symbol, "field 'symbol'", TextView.class);
    row.buySell = Utils.findRequiredViewAsType(source, R.id.rt_tk_eq_buysell, "field 'buySell'", TextView.class);
    row.px = Utils.findRequiredViewAsType(source, R.id.rt_tk_eq_px, "field 'px'", TextView.class);
    row.qty = Utils.findRequiredViewAsType(source, R.id.rt_tk_eq_qty, "field 'qty'", TextView.class);
  }

  @Override
  public final void unbind() {
    TickerRowEQ target = row;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    row = null;

    target.symbol = null;
    target.buySell = null;
    target.px = null;
    target.qty = null;
  }
}
