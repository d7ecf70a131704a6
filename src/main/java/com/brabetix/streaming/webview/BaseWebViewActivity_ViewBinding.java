/*
 * Binds BaseWebViewActivity's webView and closeButton from source and attaches a debounced
 * listener to the back view that calls backToMain. The same view fills closeButton, gets the
 * listener and is kept in customBackView so that unbind can detach it; unbind clears everything
 * and throws if called twice.
 */
package com.brabetix.streaming.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class BaseWebViewActivity_ViewBinding implements Unbinder {
  public BaseWebViewActivity target;

  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.custom_webview, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.custom_back, "field 'closeButton' and method 'backToMain'");
    target.closeButton = Utils.castView(view, R.id.custom_back, "field 'closeButton'", ImageView.class);
    customBackView = view;
    view.setOnClickListener(new BackToMainClickListener(target));
  }

  @Override
  public final void unbind() {
    BaseWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.closeButton = null;

    // Removing the listener drops its reference to the activity.
    customBackView.setOnClickListener(null);
    customBackView = null;
  }

  public View customBackView;
}
