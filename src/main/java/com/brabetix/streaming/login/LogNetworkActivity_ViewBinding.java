/*
 * Binds the log text view of a LogNetworkActivity and attaches a CloseClickListener to its close
 * button. The button view is held in closeView so that unbind can remove the listener. Unbind
 * clears the text field and the listener and throws if called twice.
 */
package com.brabetix.streaming.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class LogNetworkActivity_ViewBinding implements Unbinder {
  public LogNetworkActivity target;

  public View closeView;

  public LogNetworkActivity_ViewBinding(final LogNetworkActivity target, View source) {
    this.target = target;

    View view;
    target.logText = Utils.findRequiredViewAsType(source, R.id.txt_log, "field 'txtLog'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'clickClose'");
    closeView = view;
    view.setOnClickListener(new CloseClickListener(target));
  }

  @Override
  public final void unbind() {
    LogNetworkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logText = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
