/*
 * Fills the disclaimer fragment's two button fields from the inflated layout, and nulls them again
 * on unbind. The lookups are required, so a layout missing either id fails at bind time. Calling
 * unbind after the bindings were cleared throws.
 */
package com.brabetix.streaming.mymenu.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class NotiDisclaimerFragment_ViewBinding implements Unbinder {
  private NotiDisclaimerFragment target;

  @UiThread
  public NotiDisclaimerFragment_ViewBinding(NotiDisclaimerFragment target, View source) {
    this.target = target;

    target.agreeButton = Utils.findRequiredViewAsType(source, R.id.agree_button, "field 'agreeButton'", Button.class);
    target.disagreeButton = Utils.findRequiredViewAsType(source, R.id.disagree_button, "field 'disagreeButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotiDisclaimerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreeButton = null;
    target.disagreeButton = null;
  }
}
