/*
 * Connects ChangePINDialogFragment's five view fields to the widgets of an inflated layout, and
 * clears them again. The constructor looks each one up by id with a required-view lookup, which
 * fails when the view is missing or has another type. unbind sets every field to null.
 */
package com.brabetix.streaming.moremenu.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class ChangePINDialogFragment_ViewBinding implements Unbinder {
  public ChangePINDialogFragment target;

  public ChangePINDialogFragment_ViewBinding(ChangePINDialogFragment target, View source) {
    this.target = target;

    target.oldPass = Utils.findRequiredViewAsType(source, R.id.old_pin, "field 'oldPass'", EditText.class);
    target.newPass = Utils.findRequiredViewAsType(source, R.id.new_pin, "field 'newPass'", EditText.class);
    target.reEnterPass = Utils.findRequiredViewAsType(source, R.id.re_enter_pin, "field 'reEnterPass'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", Button.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", Button.class);
  }

  /**
   * Single use: target is read and cleared before any field is nulled, so a second call throws
   * IllegalStateException.
   */
  @Override
  public final void unbind() {
    ChangePINDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPass = null;
    target.newPass = null;
    target.reEnterPass = null;
    target.submitButton = null;
    target.cancelButton = null;
  }
}
