/*
 * Binds TickerFragment's four view fields. The constructor looks each ID up in the inflated root
 * and assigns it to the fragment, and a missing view or a wrong type throws with the quoted field
 * name. unbind() nulls the same fields.
 */
package com.brabetix.streaming.realtime;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class TickerFragment_ViewBinding implements Unbinder {
  public TickerFragment fragment;

  public TickerFragment_ViewBinding(TickerFragment fragment, View source) {
    this.fragment = fragment;

    fragment.tickerWindow = Utils.findRequiredView(source, R.id.fm_ticker, "field 'tickerWindow'");
    fragment.tickerEQ = Utils.findRequiredViewAsType(source, R.id.lv_tk_eq, "field 'tickerEQ'", ListView.class);
    fragment.tickerDV = Utils.findRequiredViewAsType(source, R.id.lv_tk_dv, "field 'tickerDV'", ListView.class);
    fragment.separateLine = Utils.findRequiredView(source, R.id.drag_line_group, "field 'separateLine'");
  }

  @Override
  public final void unbind() {
    TickerFragment target = fragment;
    // Clearing fragment before nulling the views makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.tickerWindow = null;
    target.tickerEQ = null;
    target.tickerDV = null;
    target.separateLine = null;
  }
}
