/*
 * Binds the header and market-status views of a QuoteTickerView from source; binding fails with an
 * exception if rt_quote_ticker lacks either id.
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

public class QuoteTickerView_ViewBinding implements Unbinder {
  private QuoteTickerView target;

  @UiThread
  public QuoteTickerView_ViewBinding(QuoteTickerView target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.sumHeadTxt, "field 'header'", TextView.class);
    target.mRtSumHeaderMktStatus = Utils.findRequiredViewAsType(source, R.id.rt_sum_header_mkt_status, "field 'mRtSumHeaderMktStatus'", AutofitTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuoteTickerView target = this.target;
    // Nulling target before clearing the fields makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.mRtSumHeaderMktStatus = null;
  }
}
