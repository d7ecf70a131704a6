/*
 * Fills ConsolidateLabelAdapter.ItemHolder's three view fields from a row view and clears them on
 * unbind. A lookup throws if an id is missing or, for the two text fields, if the view is the
 * wrong type.
 */
package com.brabetix.streaming.portfolio.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class ConsolidateLabelAdapter$ItemHolder_ViewBinding implements Unbinder {
  public ConsolidateLabelAdapter.ItemHolder target;

  public ConsolidateLabelAdapter$ItemHolder_ViewBinding(ConsolidateLabelAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.colorView = Utils.findRequiredView(source, R.id.colorView, "field 'colorView'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
  }

  @Override
  public final void unbind() {
    ConsolidateLabelAdapter.ItemHolder target = this.target;
    // Rejects a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorView = null;
    target.tvName = null;
    target.tvValue = null;
  }
}
