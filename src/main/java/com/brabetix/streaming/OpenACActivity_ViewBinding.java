/*
 * Binds OpenACActivity's header label and web view from an inflated layout and sends debounced
 * taps on the header to BackToMainClickListener. unbind() reverses both steps and throws if it is
 * called twice.
 */
package com.brabetix.streaming;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OpenACActivity_ViewBinding implements Unbinder {
  public OpenACActivity target;
  public View backMenuView;

  public OpenACActivity_ViewBinding(OpenACActivity target, View source) {
    this.target = target;

    View view;
    // The pre_login_back_menu view is both the activity's titleView, which must be an
    // AutofitTextView, and the target of the tap.
    view = Utils.findRequiredView(source, R.id.pre_login_back_menu, "field 'backMenu' and method 'backToMain'");
    target.titleView = Utils.castView(view, R.id.pre_login_back_menu, "field 'backMenu'", com.brabetix.streaming.view.text.AutofitTextView.class);
    backMenuView = view;
    view.setOnClickListener(new BackToMainClickListener(target));
    target.webView = Utils.findRequiredViewAsType(source, R.id.pre_login_webview, "field 'webView'", WebView.class);
  }

  @Override
  public final void unbind() {
    // Clearing target before anything else makes a second call throw.
    OpenACActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.webView = null;

    backMenuView.setOnClickListener(null);
    backMenuView = null;
  }
}
