/*
 * Finds each view of the verify OTP layout by id, stores it in the migration fragment's fields and
 * attaches click listeners that call the fragment's handlers; unbind undoes all of this. The
 * required lookups throw when a view is missing or has the wrong type, so the layout must contain
 * every id used here.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class VerifyOtpMigrationFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind is detected.
   */
  public VerifyOtpMigrationFragment target;

  /**
   * The views that get listeners are kept so unbind can detach them.
   */
  public View skipView;

  public View resendView;

  public View backView;

  public View confirmView;

  public View pageView;

  public VerifyOtpMigrationFragment_ViewBinding(final VerifyOtpMigrationFragment target,
      View source) {
    this.target = target;

    View view;
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
    target.editOtp = Utils.findRequiredViewAsType(source, R.id.edit_otp, "field 'editOtp'", EditText.class);
    target.groupSkip = Utils.findRequiredView(source, R.id.group_skip, "field 'groupSkip'");
    // bt_skip backs both a field and a click method, so it is found once, cast for the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.bt_skip, "field 'btSkip' and method 'clickSkip'");
    target.btSkip = Utils.castView(view, R.id.bt_skip, "field 'btSkip'", Button.class);
    skipView = view;
    view.setOnClickListener(new SkipClickListener(target));
    target.imageLogo = Utils.findRequiredView(source, R.id.image_logo, "field 'imageLogo'");
    view = Utils.findRequiredView(source, R.id.text_resend_otp, "field 'resendOtpTextview' and method 'clickResendOtp'");
    target.resendOtpTextview = Utils.castView(view, R.id.text_resend_otp, "field 'resendOtpTextview'", TextView.class);
    resendView = view;
    // ResendClickListener debounces taps and calls clickResendOtp.
    view.setOnClickListener(new ResendClickListener(target));
    target.remainingTimeTextview = Utils.findRequiredViewAsType(source, R.id.text_remaining_time, "field 'remainingTimeTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new BackClickListener(target));
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'clickConfirm'");
    confirmView = view;
    view.setOnClickListener(new ConfirmClickListener(target));
    view = Utils.findRequiredView(source, R.id.page_verify_otp, "method 'clickPageVerifyOtp'");
    pageView = view;
    view.setOnClickListener(new PageClickListener(target));
  }

  @Override
  public final void unbind() {
    VerifyOtpMigrationFragment target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInfo = null;
    target.editOtp = null;
    target.groupSkip = null;
    target.btSkip = null;
    target.imageLogo = null;
    target.resendOtpTextview = null;
    target.remainingTimeTextview = null;

    // Detaching the listeners drops their references to the fragment.
    skipView.setOnClickListener(null);
    skipView = null;
    resendView.setOnClickListener(null);
    resendView = null;
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    pageView.setOnClickListener(null);
    pageView = null;
  }
}
