/*
 * Fills the fragment's six view fields by id from a source view, each lookup going through
 * Utils.findRequiredViewAsType with a field label for its error. unbind nulls those fields again.
 * Only the first unbind call succeeds, because it clears target before the fields, and any later
 * call throws IllegalStateException.
 */
package com.brabetix.streaming.prelogin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class ForceChangePasswordDialogFragment_ViewBinding implements Unbinder {
  private ForceChangePasswordDialogFragment target;

  @UiThread
  public ForceChangePasswordDialogFragment_ViewBinding(ForceChangePasswordDialogFragment target,
      View source) {
    // Kept so unbind can clear the same instance's fields later.
    this.target = target;

    target.titleDialog = Utils.findRequiredViewAsType(source, R.id.detailText, "field 'titleDialog'", TextView.class);
    target.oldPass = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPass'", EditText.class);
    target.newPass = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPass'", EditText.class);
    target.reEnterPass = Utils.findRequiredViewAsType(source, R.id.re_enter_password, "field 'reEnterPass'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", Button.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForceChangePasswordDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, which makes a second unbind call fail at the check above.
    this.target = null;

    target.titleDialog = null;
    target.oldPass = null;
    target.newPass = null;
    target.reEnterPass = null;
    target.submitButton = null;
    target.cancelButton = null;
  }
}
