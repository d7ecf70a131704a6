/*
 * Binds IndexableListItem's symboltv to the R.id.symbol view in source, failing if that view is
 * missing; unbind clears the field once, and a second unbind throws because target is already
 * null.
 */
package com.brabetix.streaming.view.listItem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class IndexableListItem_ViewBinding implements Unbinder {
  public IndexableListItem target;

  public IndexableListItem_ViewBinding(IndexableListItem target, View source) {
    this.target = target;

    target.symboltv = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symboltv'", TextView.class);
  }

  @Override
  public final void unbind() {
    IndexableListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.symboltv = null;
  }
}
