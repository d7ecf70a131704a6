/*
 * Binds SSOSessionTokenActivity's title label, web view and close image from an inflated layout,
 * and only the close image gets a debounced CloseClickListener. unbind() nulls the three activity
 * fields, detaches that listener, and throws IllegalStateException if the binding was already
 * cleared.
 */
package com.brabetix.streaming;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SSOSessionTokenActivity_ViewBinding implements Unbinder {
  public SSOSessionTokenActivity target;
  public View btnCloseView;

  public SSOSessionTokenActivity_ViewBinding(SSOSessionTokenActivity target, View source) {
    this.target = target;

    View view;
    // Unlike OpenACActivity's binding, this class binds the pre_login_back_menu view without
    // attaching any click handler.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.pre_login_back_menu, "field 'backMenu'", com.brabetix.streaming.view.text.AutofitTextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.pre_login_webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'close'");
    // btnClose is the activity's close image (imageView). The view is also kept separately so
    // unbind() can detach its listener.
    target.imageView = (android.widget.ImageView) view;
    btnCloseView = view;
    view.setOnClickListener(new CloseClickListener(target));
  }

  @Override
  public final void unbind() {
    SSOSessionTokenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.webView = null;
    target.imageView = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
