/*
 * Connects NewForceChangePasswordDialogFragment's annotated fields to views under a given root and
 * routes the submit and cancel clicks to clickSubmit and clickCancel. The constructor looks up
 * each id as a required view, and unbind undoes this: it nulls the fragment's fields and detaches
 * both click listeners. unbind may run only once.
 */
package com.brabetix.streaming.prelogin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class NewForceChangePasswordDialogFragment_ViewBinding implements Unbinder {
  private NewForceChangePasswordDialogFragment target;

  /**
   * Keeps the submit and cancel views so unbind can remove their listeners; the cancel view has no
   * field in the fragment.
   */
  private View view7f0906c2;

  private View view7f090144;

  @UiThread
  public NewForceChangePasswordDialogFragment_ViewBinding(
      final NewForceChangePasswordDialogFragment target, View source) {
    this.target = target;

    View view;
    target.titleDialog = Utils.findRequiredViewAsType(source, R.id.detailText, "field 'titleDialog'", TextView.class);
    target.oldPass = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPass'", EditText.class);
    target.newPass = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPass'", EditText.class);
    target.reEnterPass = Utils.findRequiredViewAsType(source, R.id.re_enter_password, "field 'reEnterPass'", EditText.class);
    // One lookup serves both the submitButton field and the click handler.
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'clickSubmit'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    view7f0906c2 = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap calls clickSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'clickCancel'");
    view7f090144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewForceChangePasswordDialogFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleDialog = null;
    target.oldPass = null;
    target.newPass = null;
    target.reEnterPass = null;
    target.submitButton = null;

    view7f0906c2.setOnClickListener(null);
    view7f0906c2 = null;
    view7f090144.setOnClickListener(null);
    view7f090144 = null;
  }
}
