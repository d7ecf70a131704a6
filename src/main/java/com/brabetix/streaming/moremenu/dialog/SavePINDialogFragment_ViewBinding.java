/*
 * Assigns the PIN field and the agree and disagree buttons from the inflated layout to the
 * fragment, and throws if any id is absent. unbind clears the three fields once; a second call
 * throws an IllegalStateException because target is already null.
 */
package com.brabetix.streaming.moremenu.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SavePINDialogFragment_ViewBinding implements Unbinder {
  public SavePINDialogFragment target;

  public SavePINDialogFragment_ViewBinding(SavePINDialogFragment target, View source) {
    this.target = target;

    target.pinInput = Utils.findRequiredViewAsType(source, R.id.input_pin, "field 'pinInput'", EditText.class);
    target.agreeButton = Utils.findRequiredViewAsType(source, R.id.agree_button, "field 'agreeButton'", Button.class);
    target.disagreeButton = Utils.findRequiredViewAsType(source, R.id.disagree_button, "field 'disagreeButton'", Button.class);
  }

  @Override
  public final void unbind() {
    SavePINDialogFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, which marks the binding as used up.
    this.target = null;

    target.pinInput = null;
    target.agreeButton = null;
    target.disagreeButton = null;
  }
}
