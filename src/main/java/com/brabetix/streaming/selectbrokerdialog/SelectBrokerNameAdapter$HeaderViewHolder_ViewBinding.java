/*
 * Binds the header row's text view: the constructor finds R.id.text_header in the row view and
 * stores it in HeaderViewHolder.tvHeader, and unbind clears it again.
 */
package com.brabetix.streaming.selectbrokerdialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SelectBrokerNameAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public SelectBrokerNameAdapter.HeaderViewHolder target;

  public SelectBrokerNameAdapter$HeaderViewHolder_ViewBinding(
      SelectBrokerNameAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.text_header, "field 'tvHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectBrokerNameAdapter.HeaderViewHolder target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
  }
}
