/*
 * Connects a SumFutureExpandView to its inflated layout. The constructor finds each of the view's
 * sixteen fields by id under the source and assigns it to the target. unbind sets all of them back
 * to null. Every lookup is required, so a missing id or a view of the wrong class fails at
 * construction, with the quoted field name in the message. A second unbind throws
 * IllegalStateException.
 */
package com.brabetix.streaming.realtime.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.graph.DynamicLineChart;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.SmartTextView;

public class SumFutureExpandView_ViewBinding implements Unbinder {
  /**
   * Refers to the bound view until unbind clears it; the null value marks the bindings as
   * released.
   */
  public SumFutureExpandView target;

  public SumFutureExpandView_ViewBinding(SumFutureExpandView target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and casts it to the given class, so the layout
    // must use these widget types for each id.
    target.mTxtSymbol = Utils.findRequiredViewAsType(source, R.id.txtSymbol, "field 'mTxtSymbol'", AutofitTextView.class);
    target.mTxtIndex = Utils.findRequiredViewAsType(source, R.id.txtIndex, "field 'mTxtIndex'", SmartTextView.class);
    target.mTxtChg = Utils.findRequiredViewAsType(source, R.id.txtChg, "field 'mTxtChg'", SmartTextView.class);
    target.mTxtUnderlying = Utils.findRequiredViewAsType(source, R.id.txtUnderlying, "field 'mTxtUnderlying'", AutofitTextView.class);
    target.mTxtUIndex = Utils.findRequiredViewAsType(source, R.id.txtUIndex, "field 'mTxtUIndex'", SmartTextView.class);
    target.mTxtUChg = Utils.findRequiredViewAsType(source, R.id.txtUChg, "field 'mTxtUChg'", SmartTextView.class);
    // The layout containers are required too, so the layout must contain linearLayout and
    // button_panel or construction fails.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.mTxtVol = Utils.findRequiredViewAsType(source, R.id.txtVol, "field 'mTxtVol'", SmartTextView.class);
    target.mTxtLastTradeDate = Utils.findRequiredViewAsType(source, R.id.txtLastTradeDate, "field 'mTxtLastTradeDate'", StreamingTextView.class);
    target.mTxtOI = Utils.findRequiredViewAsType(source, R.id.txtOI, "field 'mTxtOI'", StreamingTextView.class);
    target.mButtonPanel = Utils.findRequiredViewAsType(source, R.id.button_panel, "field 'mButtonPanel'", LinearLayout.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", ImageView.class);
    target.mInfoTxt = Utils.findRequiredViewAsType(source, R.id.info_txt, "field 'mInfoTxt'", StreamingTextView.class);
    target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.searchBtn, "field 'mSearchBtn'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The chart is bound last, but updateQuote reads it after the text fields, so the order here
    // does not matter to that method.
    target.dynamicLineChart = Utils.findRequiredViewAsType(source, R.id.dynamic_chart, "field 'dynamicLineChart'", DynamicLineChart.class);
  }

  @Override
  public final void unbind() {
    SumFutureExpandView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind sees null and throws instead of nulling
    // the fields twice.
    this.target = null;

    // After these lines the target no longer holds its child views; updateQuote or clearChart
    // would then throw NullPointerException on the first field they use.
    target.mTxtSymbol = null;
    target.mTxtIndex = null;
    target.mTxtChg = null;
    target.mTxtUnderlying = null;
    target.mTxtUIndex = null;
    target.mTxtUChg = null;
    target.mLinearLayout = null;
    target.mTxtVol = null;
    target.mTxtLastTradeDate = null;
    target.mTxtOI = null;
    target.mButtonPanel = null;
    target.mInfo = null;
    target.mInfoTxt = null;
    target.mSearchBtn = null;
    target.progressBar = null;
    target.dynamicLineChart = null;
  }
}
