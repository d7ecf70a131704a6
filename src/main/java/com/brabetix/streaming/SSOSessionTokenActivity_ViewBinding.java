package com.brabetix.streaming;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds SSOSessionTokenActivity's views. Only btnClose gets a click handler, so backMenu here has
 * no listener.
 */
public class SSOSessionTokenActivity_ViewBinding implements Unbinder {
  public SSOSessionTokenActivity target;
  public View btnCloseView;

  public SSOSessionTokenActivity_ViewBinding(SSOSessionTokenActivity target, View source) {
    this.target = target;

    View view;
    target.backMenu = Utils.findRequiredViewAsType(source, R.id.pre_login_back_menu, "field 'backMenu'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.pre_login_webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'close'");
    // btnClose is a plain View field, so no cast is made. The view is also kept separately so
    // unbind() can detach its listener.
    target.btnClose = view;
    btnCloseView = view;
    view.setOnClickListener(new CloseClickListener(target));
  }

  @Override
  public final void unbind() {
    SSOSessionTokenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backMenu = null;
    target.webView = null;
    target.btnClose = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
