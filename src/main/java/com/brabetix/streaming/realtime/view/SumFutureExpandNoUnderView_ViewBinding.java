/*
 * Connects a SumFutureExpandNoUnderView to its inflated layout. The constructor looks up each view
 * by id under the source and stores it in the target's matching field. unbind sets those fields
 * back to null. Every lookup is required, so a missing id or a view of the wrong type fails here,
 * with the quoted field name in the error. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.brabetix.streaming.realtime.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.graph.DynamicLineChart;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.SmartTextView;

public class SumFutureExpandNoUnderView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind; it is null afterwards, which is how a repeated unbind is
   * detected.
   */
  public SumFutureExpandNoUnderView target;

  public SumFutureExpandNoUnderView_ViewBinding(SumFutureExpandNoUnderView target, View source) {
    this.target = target;

    // Each lookup casts the found view to the given class, so a layout change to another widget
    // type fails at bind time rather than later in updateQuote.
    target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.searchBtn, "field 'mSearchBtn'", ImageView.class);
    target.mTxtSymbol = Utils.findRequiredViewAsType(source, R.id.txtSymbol, "field 'mTxtSymbol'", AutofitTextView.class);
    target.mTxtIndex = Utils.findRequiredViewAsType(source, R.id.txtIndex, "field 'mTxtIndex'", SmartTextView.class);
    target.mTxtChg = Utils.findRequiredViewAsType(source, R.id.txtChg, "field 'mTxtChg'", SmartTextView.class);
    target.mTxtVol = Utils.findRequiredViewAsType(source, R.id.txtVol, "field 'mTxtVol'", SmartTextView.class);
    target.mTxtLastTradeDate = Utils.findRequiredViewAsType(source, R.id.txtLastTradeDate, "field 'mTxtLastTradeDate'", StreamingTextView.class);
    target.mTxtOI = Utils.findRequiredViewAsType(source, R.id.txtOI, "field 'mTxtOI'", StreamingTextView.class);
    target.mGraphView = Utils.findRequiredViewAsType(source, R.id.graph_view, "field 'mGraphView'", DynamicLineChart.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", ImageView.class);
    target.mInfoTxt = Utils.findRequiredViewAsType(source, R.id.info_txt, "field 'mInfoTxt'", StreamingTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public final void unbind() {
    SumFutureExpandNoUnderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind sees null and throws.
    this.target = null;

    // After this, calls such as updateQuote on the target would fail, since they use these fields
    // without null checks.
    target.mSearchBtn = null;
    target.mTxtSymbol = null;
    target.mTxtIndex = null;
    target.mTxtChg = null;
    target.mTxtVol = null;
    target.mTxtLastTradeDate = null;
    target.mTxtOI = null;
    target.mGraphView = null;
    target.mInfo = null;
    target.mInfoTxt = null;
    target.progressBar = null;
  }
}
