/*
 * Binds the fingerprint password dialog fragment's views from its inflated layout, wires two click
 * handlers, and undoes all of it in unbind. The constructor looks up each required view by id and
 * stores it in the fragment's fields. It keeps its own references to the two clickable views so
 * that unbind can detach their listeners. Bind once per layout; unbind may then run only once.
 */
package com.brabetix.streaming.moremenu.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.ClearableEditTextView;

public class ValidatePasswordForFingerprintDialogFragment_ViewBinding implements Unbinder {
  public ValidatePasswordForFingerprintDialogFragment target;

  public View rootContentView;

  public View disclaimerDetailView;

  public ValidatePasswordForFingerprintDialogFragment_ViewBinding(
      final ValidatePasswordForFingerprintDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception whose message includes this description if the layout
    // lacks the id, so a renamed id fails at bind time.
    view = Utils.findRequiredView(source, R.id.root_content, "field 'rootContent' and method 'clickRootContent'");
    target.rootContent = view;
    // Kept here because unbind nulls target.rootContent before it removes this view's listener.
    rootContentView = view;
    view.setOnClickListener(new RootContentClickListener(target));
    target.userDetail = Utils.findRequiredViewAsType(source, R.id.user_detail, "field 'userDetail'", TextView.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'passwordInput'", ClearableEditTextView.class);
    target.imgTogglePassword = Utils.findRequiredViewAsType(source, R.id.img_toggle_password, "field 'imgTogglePassword'", ImageView.class);
    target.agreeButton = Utils.findRequiredViewAsType(source, R.id.agree_button, "field 'agreeButton'", Button.class);
    target.disagreeButton = Utils.findRequiredViewAsType(source, R.id.disagree_button, "field 'disagreeButton'", Button.class);
    // This view is only a click source, so the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.dischaimer_detail, "method 'clickDisclaimerDetail'");
    disclaimerDetailView = view;
    view.setOnClickListener(new DisclaimerDetailClickListener(target));
  }

  @Override
  public final void unbind() {
    ValidatePasswordForFingerprintDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call throw the exception above instead of
    // running again.
    this.target = null;

    target.rootContent = null;
    target.userDetail = null;
    target.passwordInput = null;
    target.imgTogglePassword = null;
    target.agreeButton = null;
    target.disagreeButton = null;

    rootContentView.setOnClickListener(null);
    rootContentView = null;
    disclaimerDetailView.setOnClickListener(null);
    disclaimerDetailView = null;
  }
}
