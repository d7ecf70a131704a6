/*
 * Binds the header and market-status views of a QuoteVolumeByPriceView from source. unbind clears
 * both fields and its own target reference, so it can run once.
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

public class QuoteVolumeByPriceView_ViewBinding implements Unbinder {
  private QuoteVolumeByPriceView target;

  @UiThread
  public QuoteVolumeByPriceView_ViewBinding(QuoteVolumeByPriceView target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.sumHeadTxt, "field 'header'", TextView.class);
    target.mRtSumHeaderMktStatus = Utils.findRequiredViewAsType(source, R.id.rt_sum_header_mkt_status, "field 'mRtSumHeaderMktStatus'", AutofitTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuoteVolumeByPriceView target = this.target;
    // Once target is null, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.mRtSumHeaderMktStatus = null;
  }
}
