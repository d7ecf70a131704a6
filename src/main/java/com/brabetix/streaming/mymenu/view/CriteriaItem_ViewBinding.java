/*
 * Finds the two criterion text views by id, assigns them to a CriteriaItem, and clears them again
 * in unbind. Both lookups are required and fail at bind time if the layout lacks an id. unbind
 * works once and throws when called again.
 */
package com.brabetix.streaming.mymenu.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class CriteriaItem_ViewBinding implements Unbinder {
  private CriteriaItem target;

  @UiThread
  public CriteriaItem_ViewBinding(CriteriaItem target, View source) {
    this.target = target;

    target.criteriaName = Utils.findRequiredViewAsType(source, R.id.criteria_name, "field 'criteriaName'", TextView.class);
    target.criteriaDetail = Utils.findRequiredViewAsType(source, R.id.criteria_detail, "field 'criteriaDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CriteriaItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.criteriaName = null;
    target.criteriaDetail = null;
  }
}
