/*
 * Binds the checkbox and the two text views of a criterion row to CriteriaView fields by id, and
 * clears them again on unbind.
 */
package com.brabetix.streaming.moremenu.stockscreener.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class CriteriaView_ViewBinding implements Unbinder {
  public CriteriaView target;

  @UiThread
  public CriteriaView_ViewBinding(CriteriaView target, View source) {
    this.target = target;

    // Each lookup fails with a message that names the field if its view is missing or has the
    // wrong type.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_criteria, "field 'checkBox'", CheckBox.class);
    target.textCriteriaName = Utils.findRequiredViewAsType(source, R.id.text_criteria_name, "field 'textCriteriaName'", TextView.class);
    target.textCriteriaValue = Utils.findRequiredViewAsType(source, R.id.text_criteria_value, "field 'textCriteriaValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CriteriaView target = this.target;
    // Only the first unbind works; a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.textCriteriaName = null;
    target.textCriteriaValue = null;
  }
}
