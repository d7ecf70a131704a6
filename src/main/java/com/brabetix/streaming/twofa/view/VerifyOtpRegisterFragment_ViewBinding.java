/*
 * Binds the fragment's views by resource ID and attaches debounced click listeners, then undoes
 * both in unbind. The constructor looks up each required view in source, casts it where the field
 * has a specific widget type, and keeps each clickable view in its own field so that unbind can
 * detach its listener. unbind may run only once: a second call throws because target has already
 * been cleared.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class VerifyOtpRegisterFragment_ViewBinding implements Unbinder {
  public VerifyOtpRegisterFragment target;

  public VerifyOtpRegisterFragment_ViewBinding(VerifyOtpRegisterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is not found in source, and the quoted text names
    // the field in that error.
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
    target.editOtp = Utils.findRequiredViewAsType(source, R.id.edit_otp, "field 'editOtp'", EditText.class);
    target.groupSkip = Utils.findRequiredView(source, R.id.group_skip, "field 'groupSkip'");
    View view;
    // One lookup feeds both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.bt_skip, "field 'btSkip' and method 'clickSkip'");
    target.btSkip = Utils.castView(view, R.id.bt_skip, "field 'btSkip'", Button.class);
    skipView = view;
    view.setOnClickListener(new SkipClickListener(target));
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'clickBack'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", Button.class);
    backView = view;
    view.setOnClickListener(new BackClickListener(target));
    target.imageLogo = Utils.findRequiredView(source, R.id.image_logo, "field 'imageLogo'");
    view = Utils.findRequiredView(source, R.id.text_resend_otp, "field 'resendOtpTextview' and method 'clickResendOtp'");
    target.resendOtpTextview = Utils.castView(view, R.id.text_resend_otp, "field 'resendOtpTextview'", TextView.class);
    resendOtpView = view;
    view.setOnClickListener(new ResendOtpClickListener(target));
    target.remainingTimeTextview = Utils.findRequiredViewAsType(source, R.id.text_remaining_time, "field 'remainingTimeTextview'", TextView.class);
    // bt_confirm and page_verify_otp have no fields on the fragment; they are kept here only so
    // their listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'clickConfirm'");
    confirmView = view;
    view.setOnClickListener(new ConfirmClickListener(target));
    view = Utils.findRequiredView(source, R.id.page_verify_otp, "method 'clickPageVerifyOtp'");
    pageVerifyOtpView = view;
    view.setOnClickListener(new PageVerifyOtpClickListener(target));
  }

  @Override
  public final void unbind() {
    VerifyOtpRegisterFragment target = this.target;
    // target is nulled first, so a repeated unbind fails here before touching any already-cleared
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInfo = null;
    target.editOtp = null;
    target.groupSkip = null;
    target.btSkip = null;
    target.btBack = null;
    target.imageLogo = null;
    target.resendOtpTextview = null;
    target.remainingTimeTextview = null;

    // Removing each listener drops the view's reference to the fragment held through the listener
    // object.
    skipView.setOnClickListener(null);
    skipView = null;
    backView.setOnClickListener(null);
    backView = null;
    resendOtpView.setOnClickListener(null);
    resendOtpView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    pageVerifyOtpView.setOnClickListener(null);
    pageVerifyOtpView = null;
  }

  /**
   * Holds the clicked views from construction until unbind, which nulls them after detaching their
   * listeners.
   */
  public View skipView;

  public View backView;

  public View resendOtpView;

  public View confirmView;

  public View pageVerifyOtpView;
}
