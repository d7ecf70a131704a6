/*
 * Fills MyScreenerListFragment's five view fields by looking up ids in the inflated layout, and
 * nulls them again on unbind. Each lookup fails at once if the id is missing or the view has the
 * wrong type. The message names the field that failed.
 */
package com.brabetix.streaming.moremenu.stockscreener.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class MyScreenerListFragment_ViewBinding implements Unbinder {
  public MyScreenerListFragment target;

  public MyScreenerListFragment_ViewBinding(MyScreenerListFragment target, View source) {
    this.target = target;

    target.screenerRecycler = Utils.findRequiredViewAsType(source, R.id.screener_recycler_view, "field 'screenerRecycler'", RecyclerView.class);
    target.progressView = Utils.findRequiredView(source, R.id.screener_loading, "field 'progressView'");
    target.txtScreenerCount = Utils.findRequiredViewAsType(source, R.id.txt_screener_count, "field 'txtScreenerCount'", TextView.class);
    target.txtScreenerUnit = Utils.findRequiredViewAsType(source, R.id.txt_screener_unit, "field 'txtScreenerUnit'", TextView.class);
    target.groupScreenerCount = Utils.findRequiredView(source, R.id.group_screener_count, "field 'groupScreenerCount'");
  }

  @Override
  public final void unbind() {
    MyScreenerListFragment target = this.target;
    // A second unbind throws, which is why the fragment nulls its unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared first, so this object can be unbound only once.
    this.target = null;

    target.screenerRecycler = null;
    target.progressView = null;
    target.txtScreenerCount = null;
    target.txtScreenerUnit = null;
    target.groupScreenerCount = null;
  }
}
