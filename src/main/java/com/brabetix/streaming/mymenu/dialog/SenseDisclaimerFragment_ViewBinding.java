/*
 * Binds the two buttons of SenseDisclaimerFragment from its inflated layout and sets them to null
 * on unbind. Each lookup is required and typed as Button, so it fails when the id is absent.
 * Unbind can run only once, because the second call sees a null target and throws.
 */
package com.brabetix.streaming.mymenu.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SenseDisclaimerFragment_ViewBinding implements Unbinder {
  private SenseDisclaimerFragment target;

  @UiThread
  public SenseDisclaimerFragment_ViewBinding(SenseDisclaimerFragment target, View source) {
    this.target = target;

    target.agreeButton = Utils.findRequiredViewAsType(source, R.id.agree_button, "field 'agreeButton'", Button.class);
    target.disagreeButton = Utils.findRequiredViewAsType(source, R.id.disagree_button, "field 'disagreeButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SenseDisclaimerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreeButton = null;
    target.disagreeButton = null;
  }
}
