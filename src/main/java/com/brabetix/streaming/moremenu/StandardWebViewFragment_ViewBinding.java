/*
 * Binds the three views of StandardWebViewFragment by id. The constructor assigns each field from
 * the inflated layout, and unbind clears them again. findRequiredViewAsType fails when a view is
 * missing or of another type. A second unbind throws, because the first call drops the target
 * reference.
 */
package com.brabetix.streaming.moremenu;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class StandardWebViewFragment_ViewBinding implements Unbinder {
  public StandardWebViewFragment target;

  public StandardWebViewFragment_ViewBinding(StandardWebViewFragment target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.btn_std_mo_webview_back, "field 'backButton'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_std_mo_webview, "field 'webView'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_std_mo_webview_title, "field 'title'", TextView.class);
  }

  @Override
  public final void unbind() {
    StandardWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.webView = null;
    target.title = null;
  }
}
