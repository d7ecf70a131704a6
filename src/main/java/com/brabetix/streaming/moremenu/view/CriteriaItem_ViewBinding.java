/*
 * Fills a CriteriaItem's name and detail text views from a source view, and nulls them again on
 * unbind.
 */
package com.brabetix.streaming.moremenu.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class CriteriaItem_ViewBinding implements Unbinder {
  public CriteriaItem target;

  public CriteriaItem_ViewBinding(CriteriaItem target, View source) {
    this.target = target;

    // Each lookup fails with its quoted field description if the id is missing or the view is not
    // a TextView.
    target.criteriaName = Utils.findRequiredViewAsType(source, R.id.criteria_name, "field 'criteriaName'", TextView.class);
    target.criteriaDetail = Utils.findRequiredViewAsType(source, R.id.criteria_detail, "field 'criteriaDetail'", TextView.class);
  }

  @Override
  public final void unbind() {
    CriteriaItem target = this.target;
    // Only one unbind is allowed: target is cleared before the fields, so a second call sees null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.criteriaName = null;
    target.criteriaDetail = null;
  }
}
