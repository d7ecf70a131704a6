/*
 * Binds the dialog's RecyclerView from the content view into
 * SelectBrokerNameDialogFragment.recyclerview, failing if R.id.recyclerview is missing or is not a
 * RecyclerView; unbind clears that field again.
 */
package com.brabetix.streaming.selectbrokerdialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SelectBrokerNameDialogFragment_ViewBinding implements Unbinder {
  public SelectBrokerNameDialogFragment target;

  public SelectBrokerNameDialogFragment_ViewBinding(SelectBrokerNameDialogFragment target,
      View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectBrokerNameDialogFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
