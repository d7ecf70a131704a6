/*
 * Binds and releases the five views of ChangePINDialogFragment: the constructor looks each one up
 * by id in the inflated layout and stores it in the fragment's field, and unbind sets those fields
 * back to null. ButterKnife.bind in onCreateDialog creates this object, so the views are set
 * before any listener touches them.
 */
package com.brabetix.streaming.mymenu.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class ChangePINDialogFragment_ViewBinding implements Unbinder {
  private ChangePINDialogFragment target;

  @UiThread
  public ChangePINDialogFragment_ViewBinding(ChangePINDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that message.
    target.oldPass = Utils.findRequiredViewAsType(source, R.id.old_pin, "field 'oldPass'", EditText.class);
    target.newPass = Utils.findRequiredViewAsType(source, R.id.new_pin, "field 'newPass'", EditText.class);
    target.reEnterPass = Utils.findRequiredViewAsType(source, R.id.re_enter_pin, "field 'reEnterPass'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", Button.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePINDialogFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPass = null;
    target.newPass = null;
    target.reEnterPass = null;
    target.submitButton = null;
    target.cancelButton = null;
  }
}
