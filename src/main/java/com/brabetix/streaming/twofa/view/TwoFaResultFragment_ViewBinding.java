/*
 * Binds TwoFaResultFragment's title, icon and continue button by id and clears them on unbind. The
 * fragment sets the continue button's listener itself, so there is no listener here to detach.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class TwoFaResultFragment_ViewBinding implements Unbinder {
  public TwoFaResultFragment target;

  @UiThread
  public TwoFaResultFragment_ViewBinding(TwoFaResultFragment target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    // Each lookup throws if the id is absent or if the view is not of the given class.
    target.btContinue = Utils.findRequiredViewAsType(source, R.id.bt_continue, "field 'btContinue'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoFaResultFragment target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imageIcon = null;
    target.btContinue = null;
  }
}
