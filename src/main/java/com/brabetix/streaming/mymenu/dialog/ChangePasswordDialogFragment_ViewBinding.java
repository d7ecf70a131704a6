/*
 * Binds and releases the five views of ChangePasswordDialogFragment: the constructor finds each
 * view by id in the inflated layout and stores it in the fragment's field, and unbind sets those
 * fields back to null. ButterKnife.bind in onCreateDialog creates this object before the listeners
 * are attached.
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

public class ChangePasswordDialogFragment_ViewBinding implements Unbinder {
  private ChangePasswordDialogFragment target;

  @UiThread
  public ChangePasswordDialogFragment_ViewBinding(ChangePasswordDialogFragment target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the requested type; the quoted text names
    // the field in that message.
    target.oldPass = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPass'", EditText.class);
    target.newPass = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPass'", EditText.class);
    target.reEnterPass = Utils.findRequiredViewAsType(source, R.id.re_enter_password, "field 'reEnterPass'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", Button.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordDialogFragment target = this.target;
    // target is cleared on the first call, so calling unbind again throws rather than repeating
    // the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPass = null;
    target.newPass = null;
    target.reEnterPass = null;
    target.submitButton = null;
    target.cancelButton = null;
  }
}
