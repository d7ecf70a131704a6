/*
 * Binds the PIN dialog's six views from an inflated layout into the fields of
 * SavePINDialogFragment, and clears them again on unbind. The constructor looks up each view by
 * its id and casts it to the field's widget type, failing if the layout lacks any of them. Unbind
 * must follow binding and can run only once: a second call finds target already null and throws.
 */
package com.brabetix.streaming.mymenu.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SavePINDialogFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private SavePINDialogFragment target;

  @UiThread
  public SavePINDialogFragment_ViewBinding(SavePINDialogFragment target, View source) {
    this.target = target;

    target.pinInput = Utils.findRequiredViewAsType(source, R.id.input_pin, "field 'pinInput'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.save_pin_duration, "field 'radioGroup'", RadioGroup.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.five_minutes, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.until_logout, "field 'radioButton2'", RadioButton.class);
    target.agreeButton = Utils.findRequiredViewAsType(source, R.id.agree_button, "field 'agreeButton'", Button.class);
    target.disagreeButton = Utils.findRequiredViewAsType(source, R.id.disagree_button, "field 'disagreeButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavePINDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinInput = null;
    target.radioGroup = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.agreeButton = null;
    target.disagreeButton = null;
  }
}
