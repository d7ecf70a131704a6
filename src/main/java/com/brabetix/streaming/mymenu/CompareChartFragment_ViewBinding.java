/*
 * Connects a CompareChartFragment to the views in its layout and later disconnects them. The
 * constructor looks up each id under the given root view and stores the view in the matching field
 * of the fragment. unbind sets the same fields back to null and forgets the fragment. The
 * constructor must run first, and unbind works only once, because a second call finds no target
 * and throws.
 */
package com.brabetix.streaming.mymenu;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.graph.DynamicLineChart;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;
import com.brabetix.streaming.view.text.SmartTextView;

public class CompareChartFragment_ViewBinding implements Unbinder {
  private CompareChartFragment target;

  @UiThread
  public CompareChartFragment_ViewBinding(CompareChartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is not under source or the view is not of the given
    // class, and the quoted field name goes into that error message.
    target.symbolInput1 = Utils.findRequiredViewAsType(source, R.id.symbolInput1, "field 'symbolInput1'", ClearableAutoCompleteTextView.class);
    target.searchBtn1 = Utils.findRequiredViewAsType(source, R.id.searchBtn1, "field 'searchBtn1'", ImageView.class);
    target.symbol1 = Utils.findRequiredViewAsType(source, R.id.snap_symbol_1, "field 'symbol1'", SmartTextView.class);
    target.price1 = Utils.findRequiredViewAsType(source, R.id.snap_price_1, "field 'price1'", SmartTextView.class);
    target.chg1 = Utils.findRequiredViewAsType(source, R.id.snap_chg_1, "field 'chg1'", SmartTextView.class);
    target.pchg1 = Utils.findRequiredViewAsType(source, R.id.snap_pchg_1, "field 'pchg1'", SmartTextView.class);
    target.symbolInput2 = Utils.findRequiredViewAsType(source, R.id.symbolInput2, "field 'symbolInput2'", ClearableAutoCompleteTextView.class);
    target.searchBtn2 = Utils.findRequiredViewAsType(source, R.id.searchBtn2, "field 'searchBtn2'", ImageView.class);
    target.symbol2 = Utils.findRequiredViewAsType(source, R.id.snap_symbol_2, "field 'symbol2'", SmartTextView.class);
    target.price2 = Utils.findRequiredViewAsType(source, R.id.snap_price_2, "field 'price2'", SmartTextView.class);
    target.chg2 = Utils.findRequiredViewAsType(source, R.id.snap_chg_2, "field 'chg2'", SmartTextView.class);
    target.pchg2 = Utils.findRequiredViewAsType(source, R.id.snap_pchg_2, "field 'pchg2'", SmartTextView.class);
    target.dynamicChart = Utils.findRequiredViewAsType(source, R.id.comparechart, "field 'dynamicChart'", DynamicLineChart.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'backBtn'", ImageView.class);
    // This view is kept as a plain View, so its class is never checked.
    target.spaceForSymbolInput2 = Utils.findRequiredView(source, R.id.spaceForSymbolInput2, "field 'spaceForSymbolInput2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareChartFragment target = this.target;
    // A second unbind ends here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means an exception partway through still leaves later
    // calls failing at the check above.
    this.target = null;

    // Nulling every field lets the fragment outlive its view hierarchy without holding on to those
    // views.
    target.symbolInput1 = null;
    target.searchBtn1 = null;
    target.symbol1 = null;
    target.price1 = null;
    target.chg1 = null;
    target.pchg1 = null;
    target.symbolInput2 = null;
    target.searchBtn2 = null;
    target.symbol2 = null;
    target.price2 = null;
    target.chg2 = null;
    target.pchg2 = null;
    target.dynamicChart = null;
    target.backBtn = null;
    target.spaceForSymbolInput2 = null;
  }
}
