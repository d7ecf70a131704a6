/*
 * Wires the add-on web view screen by finding the web view and the close image in the layout and
 * storing them in the activity. It also attaches a debounced click listener that calls the
 * activity's backToMain. The clicked view is kept in closeButtonView so that unbind can detach
 * that listener after clearing the activity's fields.
 */
package com.brabetix.streaming.popupactivity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class AddOnWebViewActivity_ViewBinding implements Unbinder {
  public AddOnWebViewActivity target;

  /**
   * Held only so that unbind can remove the click listener.
   */
  public View closeButtonView;

  public AddOnWebViewActivity_ViewBinding(final AddOnWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.custom_webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.custom_back, "field 'closeButton' and method 'backToMain'");
    target.closeButton = Utils.castView(view, R.id.custom_back, "field 'closeButton'", ImageView.class);
    closeButtonView = view;
    view.setOnClickListener(new AddOnWebViewBackClickListener(target));

  }

  @Override
  public final void unbind() {
    AddOnWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.closeButton = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
