/*
 * Binds the disclaimer activity's web view and close button from the given source view and routes
 * close clicks to backToMain. unbind clears those fields and detaches the listener, and it may be
 * called only once.
 */
package com.brabetix.streaming.moremenu.disclaimer.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class DisclaimerActivity_ViewBinding implements Unbinder {
  public DisclaimerActivity target;

  public View closeButtonView;

  public DisclaimerActivity_ViewBinding(final DisclaimerActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.custom_webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.custom_back, "field 'closeButton' and method 'backToMain'");
    // castView checks that the view already found is an ImageView, so one lookup serves both the
    // field and the listener.
    target.closeButton = Utils.castView(view, R.id.custom_back, "field 'closeButton'", ImageView.class);
    closeButtonView = view;
    view.setOnClickListener(new BackToMainClickListener(target));
  }

  @Override
  public final void unbind() {
    DisclaimerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks the bindings as cleared, so a second unbind throws.
    this.target = null;

    target.webView = null;
    target.closeButton = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
