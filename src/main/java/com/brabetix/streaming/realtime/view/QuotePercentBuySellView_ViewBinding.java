/*
 * Binds the header and market-status views of a QuotePercentBuySellView, looking each id up under
 * source. unbind clears both fields and its own target reference.
 */
package com.brabetix.streaming.realtime.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.AutofitTextView;

public class QuotePercentBuySellView_ViewBinding implements Unbinder {
  private QuotePercentBuySellView target;

  @UiThread
  public QuotePercentBuySellView_ViewBinding(QuotePercentBuySellView target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.sumHeadTxt, "field 'header'", TextView.class);
    target.mRtSumHeaderMktStatus = Utils.findRequiredViewAsType(source, R.id.rt_sum_header_mkt_status, "field 'mRtSumHeaderMktStatus'", AutofitTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotePercentBuySellView target = this.target;
    // The local copy is checked and this.target nulled first, so a repeated unbind throws rather
    // than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.mRtSumHeaderMktStatus = null;
  }
}
