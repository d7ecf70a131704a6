/*
 * Binds SumHeaderView's three fields to the views with matching ids under the source, failing with
 * the field name if one is missing or has the wrong type. unbind clears the target and the fields,
 * and throws if it is called a second time.
 */
package com.brabetix.streaming.realtime.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;

public class SumHeaderView_ViewBinding implements Unbinder {
  public SumHeaderView target;

  public SumHeaderView_ViewBinding(SumHeaderView target, View source) {
    this.target = target;

    target.mSumHeadTxt = Utils.findRequiredViewAsType(source, R.id.sumHeadTxt, "field 'mSumHeadTxt'", StreamingTextView.class);
    target.mRtSumHeaderMktStatus = Utils.findRequiredViewAsType(source, R.id.rt_sum_header_mkt_status, "field 'mRtSumHeaderMktStatus'", AutofitTextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.rt_sum_header_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    SumHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so a repeated unbind finds null and
    // throws.
    this.target = null;

    target.mSumHeadTxt = null;
    target.mRtSumHeaderMktStatus = null;
    target.layout = null;
  }
}
