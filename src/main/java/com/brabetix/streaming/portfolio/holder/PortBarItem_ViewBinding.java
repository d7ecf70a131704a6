/*
 * Links a PortBarItem's bar and description fields to the views with ids bar_item and item_desc in
 * the source view, and unbind nulls them again.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.graph.ThaisBar;

public class PortBarItem_ViewBinding implements Unbinder {
  public PortBarItem target;

  public PortBarItem_ViewBinding(PortBarItem target, View source) {
    this.target = target;

    target.bar = Utils.findRequiredViewAsType(source, R.id.bar_item, "field 'bar'", ThaisBar.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.item_desc, "field 'description'", TextView.class);
  }

  @Override
  public final void unbind() {
    PortBarItem target = this.target;
    // The target is cleared below, so a second unbind call lands here and throws instead of
    // running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.description = null;
  }
}
