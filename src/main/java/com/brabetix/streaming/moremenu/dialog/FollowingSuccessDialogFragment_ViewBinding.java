/*
 * Connects FollowingSuccessDialogFragment to its inflated layout. It assigns the checkbox field
 * and installs debouncing listeners on the OK and toggle views that call clickOk and
 * clickDontShowAgain. unbind reverses this once, detaching the listeners and nulling the
 * references.
 */
package com.brabetix.streaming.moremenu.dialog;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class FollowingSuccessDialogFragment_ViewBinding implements Unbinder {
  public FollowingSuccessDialogFragment target;

  public View okView;

  public View dontShowAgainView;

  public FollowingSuccessDialogFragment_ViewBinding(final FollowingSuccessDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is absent from source, and the description string
    // names the field or method in the message.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'clickOk'");
    okView = view;
    view.setOnClickListener(new OkClickListener(target));
    view = Utils.findRequiredView(source, R.id.dont_show_again, "method 'clickDontShowAgain'");
    dontShowAgainView = view;
    view.setOnClickListener(new DontShowAgainClickListener(target));
  }

  @Override
  public final void unbind() {
    FollowingSuccessDialogFragment target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.checkBox = null;

    // Removing the listeners drops the views' references to the fragment.
    okView.setOnClickListener(null);
    okView = null;
    dontShowAgainView.setOnClickListener(null);
    dontShowAgainView = null;
  }
}
