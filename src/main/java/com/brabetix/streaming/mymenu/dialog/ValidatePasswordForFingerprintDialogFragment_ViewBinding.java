/*
 * Binds the views of ValidatePasswordForFingerprintDialogFragment and routes taps on the root
 * content and on the disclaimer detail to the fragment's click methods, then undoes all of this on
 * unbind. Every lookup is required, so a layout missing any id fails at bind time. Clicks go
 * through debouncing listeners that drop rapid repeats.
 */
package com.brabetix.streaming.mymenu.dialog;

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

public class ValidatePasswordForFingerprintDialogFragment_ViewBinding implements Unbinder {
  private ValidatePasswordForFingerprintDialogFragment target;

  private View rootContentView;

  /**
   * Held only here, with no fragment field, so that unbind can remove its click listener.
   */
  private View disclaimerView;

  @UiThread
  public ValidatePasswordForFingerprintDialogFragment_ViewBinding(
      final ValidatePasswordForFingerprintDialogFragment target, View source) {
    this.target = target;

    View view;
    // The root view is stored both in the fragment field and locally, because unbind needs it
    // after the field has been set to null.
    view = Utils.findRequiredView(source, R.id.root_content, "field 'rootContent' and method 'clickRootContent'");
    target.rootContent = view;
    rootContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRootContent();
      }
    });
    target.userDetail = Utils.findRequiredViewAsType(source, R.id.user_detail, "field 'userDetail'", TextView.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'passwordInput'", EditText.class);
    target.agreeButton = Utils.findRequiredViewAsType(source, R.id.agree_button, "field 'agreeButton'", Button.class);
    target.disagreeButton = Utils.findRequiredViewAsType(source, R.id.disagree_button, "field 'disagreeButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.dischaimer_detail, "method 'clickDischaimerDetail'");
    disclaimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDischaimerDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidatePasswordForFingerprintDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws instead of touching views that are already null.
    this.target = null;

    target.rootContent = null;
    target.userDetail = null;
    target.passwordInput = null;
    target.agreeButton = null;
    target.disagreeButton = null;

    // Detaching the listeners drops the references they hold to the fragment.
    rootContentView.setOnClickListener(null);
    rootContentView = null;
    disclaimerView.setOnClickListener(null);
    disclaimerView = null;
  }
}
