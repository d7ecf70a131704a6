/*
 * Fills all five of TickerRowQuote's TextViews by ID from the row view, throwing with the quoted
 * field name if one is missing or of the wrong type. unbind() nulls the same five fields.
 */
package com.brabetix.streaming.realtime;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class TickerRowQuote_ViewBinding implements Unbinder {
  public TickerRowQuote row;

  public TickerRowQuote_ViewBinding(TickerRowQuote row, View source) {
    this.row = row;

    row.time = Utils.findRequiredViewAsType(source, R.id.rt_tk_qt_time, "field 'time'", TextView.class);
    row.buySell = Utils.findRequiredViewAsType(source, R.id.rt_tk_qt_buysell, "field 'buySell'", TextView.class);
    row.px = Utils.findRequiredViewAsType(source, R.id.rt_tk_qt_px, "field 'px'", TextView.class);
    row.qty = Utils.findRequiredViewAsType(source, R.id.rt_tk_qt_qty, "field 'qty'", TextView.class);
    row.chg = Utils.findRequiredViewAsType(source, R.id.rt_tk_qt_chg, "field 'chg'", TextView.class);
  }

  @Override
  public final void unbind() {
    TickerRowQuote target = row;
    // Clearing row before nulling the views makes a second unbind throw IllegalStateException
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    row = null;

    target.time = null;
    target.buySell = null;
    target.px = null;
    target.qty = null;
    target.chg = null;
  }
}
