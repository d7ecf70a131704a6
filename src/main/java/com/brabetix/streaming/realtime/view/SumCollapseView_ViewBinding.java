/*
 * Binds a SumCollapseView's symbol, value and percent texts to views found by id under the source
 * view, and nulls the three fields on unbind. A lookup throws with the quoted field description if
 * its view is missing or of another type.
 */
package com.brabetix.streaming.realtime.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.SmartTextView;

public class SumCollapseView_ViewBinding implements Unbinder {
  public SumCollapseView target;

  public SumCollapseView_ViewBinding(SumCollapseView target, View source) {
    this.target = target;

    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.txtSymbol, "field 'tvSymbol'", StreamingTextView.class);
    target.tvIndexVal = Utils.findRequiredViewAsType(source, R.id.txtSumIndexValue, "field 'tvIndexVal'", SmartTextView.class);
    target.tvIndexPChg = Utils.findRequiredViewAsType(source, R.id.txtSumIndexPercent, "field 'tvIndexPChg'", SmartTextView.class);
  }

  @Override
  public final void unbind() {
    SumCollapseView target = this.target;
    // Target is nulled first, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSymbol = null;
    target.tvIndexVal = null;
    target.tvIndexPChg = null;
  }
}
