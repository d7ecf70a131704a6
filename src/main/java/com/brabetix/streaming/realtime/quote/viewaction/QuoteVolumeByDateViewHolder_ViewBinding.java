/*
 * Binds a QuoteVolumeByDateViewHolder's textClose, textNoData and groupData fields to views looked
 * up by id under a source view, and nulls them on unbind. Each lookup uses
 * Utils.findRequiredViewAsType, which throws with the quoted field description when the id is
 * absent or the view has another type.
 */
package com.brabetix.streaming.realtime.quote.viewaction;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class QuoteVolumeByDateViewHolder_ViewBinding implements Unbinder {
  public QuoteVolumeByDateViewHolder target;

  public QuoteVolumeByDateViewHolder_ViewBinding(QuoteVolumeByDateViewHolder target, View source) {
    this.target = target;

    target.textClose = Utils.findRequiredViewAsType(source, R.id.rt_quote_volume_by_date_index, "field 'textClose'", TextView.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.textNoData, "field 'textNoData'", TextView.class);
    target.groupData = Utils.findRequiredViewAsType(source, R.id.quote_volume_by_date_header_table, "field 'groupData'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    QuoteVolumeByDateViewHolder target = this.target;
    // Only the first unbind goes through; it nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textClose = null;
    target.textNoData = null;
    target.groupData = null;
  }
}
