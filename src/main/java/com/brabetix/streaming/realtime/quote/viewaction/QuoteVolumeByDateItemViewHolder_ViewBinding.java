/*
 * Binds the four text views of a volume-by-date row (change, volume, date and close) into
 * QuoteVolumeByDateItemViewHolder, and nulls them on unbind.
 */
package com.brabetix.streaming.realtime.quote.viewaction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class QuoteVolumeByDateItemViewHolder_ViewBinding implements Unbinder {
  public QuoteVolumeByDateItemViewHolder target;

  /**
   * A missing id, or a view that is not a TextView, makes the lookup throw, so the row layout must
   * define all four.
   */
  public QuoteVolumeByDateItemViewHolder_ViewBinding(QuoteVolumeByDateItemViewHolder target, View source) {
    this.target = target;

    target.textChange = Utils.findRequiredViewAsType(source, R.id.rt_quote_hisbydate_change, "field 'textChange'", TextView.class);
    target.textVolume = Utils.findRequiredViewAsType(source, R.id.rt_quote_hisbydate_volume, "field 'textVolume'", TextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.rt_quote_hisbydate_date, "field 'textDate'", TextView.class);
    target.textClose = Utils.findRequiredViewAsType(source, R.id.rt_quote_hisbydate_close, "field 'textClose'", TextView.class);
  }

  @Override
  public final void unbind() {
    QuoteVolumeByDateItemViewHolder target = this.target;
    // Unbinding twice throws; the first call drops target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields cleared, a later bind on this holder throws a NullPointerException.
    target.textChange = null;
    target.textVolume = null;
    target.textDate = null;
    target.textClose = null;
  }
}
