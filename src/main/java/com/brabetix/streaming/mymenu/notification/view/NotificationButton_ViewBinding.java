/*
 * Fills NotificationButton's seven view fields by resource id from a source view and clears them
 * again on unbind. Each lookup is a required one, and its quoted text names the field for the
 * lookup's error message. The four buttons are cast to TextView, while the divider lines stay
 * plain Views.
 */
package com.brabetix.streaming.mymenu.notification.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class NotificationButton_ViewBinding implements Unbinder {
  private NotificationButton target;

  @UiThread
  public NotificationButton_ViewBinding(NotificationButton target, View source) {
    this.target = target;

    target.dynamicButton1 = Utils.findRequiredViewAsType(source, R.id.dynamicButton1, "field 'dynamicButton1'", TextView.class);
    target.dynamicButton2 = Utils.findRequiredViewAsType(source, R.id.dynamicButton2, "field 'dynamicButton2'", TextView.class);
    target.dynamicButton3 = Utils.findRequiredViewAsType(source, R.id.dynamicButton3, "field 'dynamicButton3'", TextView.class);
    target.dynamicButton4 = Utils.findRequiredViewAsType(source, R.id.dynamicButton4, "field 'dynamicButton4'", TextView.class);
    // The divider lines only have their visibility changed, so no cast is needed.
    target.viewLine2 = Utils.findRequiredView(source, R.id.viewLine2, "field 'viewLine2'");
    target.viewLine3 = Utils.findRequiredView(source, R.id.viewLine3, "field 'viewLine3'");
    target.viewLine4 = Utils.findRequiredView(source, R.id.viewLine4, "field 'viewLine4'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationButton target = this.target;
    // unbind works once: it nulls target first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dynamicButton1 = null;
    target.dynamicButton2 = null;
    target.dynamicButton3 = null;
    target.dynamicButton4 = null;
    target.viewLine2 = null;
    target.viewLine3 = null;
    target.viewLine4 = null;
  }
}
