/*
 * Binds a QuoteVolumeByPriceViewHolder's chart and no-data text to views found by id under a
 * source view, and nulls both fields on unbind. A lookup throws with the quoted field description
 * if its view is missing or of another type.
 */
package com.brabetix.streaming.realtime.quote.viewaction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.graph.VolumeByPriceChart;

public class QuoteVolumeByPriceViewHolder_ViewBinding implements Unbinder {
  public QuoteVolumeByPriceViewHolder target;

  public QuoteVolumeByPriceViewHolder_ViewBinding(QuoteVolumeByPriceViewHolder target,
      View source) {
    this.target = target;

    target.volumeByPriceChart = Utils.findRequiredViewAsType(source, R.id.rt_quote_volume_by_price, "field 'volumeByPriceChart'", VolumeByPriceChart.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.textNoData, "field 'textNoData'", TextView.class);
  }

  @Override
  public final void unbind() {
    QuoteVolumeByPriceViewHolder target = this.target;
    // Nulling target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.volumeByPriceChart = null;
    target.textNoData = null;
  }
}
