/*
 * Finds the group_condition layout in the source view and stores it on the ConditionViewHolder.
 * unbind clears that field and throws if it is called a second time.
 */
package com.brabetix.streaming.moremenu.condidgw.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class ConditionViewHolder_ViewBinding implements Unbinder {
  public ConditionViewHolder target;

  public ConditionViewHolder_ViewBinding(ConditionViewHolder target, View source) {
    this.target = target;

    target.groupCondition = Utils.findRequiredViewAsType(source, R.id.group_condition, "field 'groupCondition'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    ConditionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupCondition = null;
  }
}
