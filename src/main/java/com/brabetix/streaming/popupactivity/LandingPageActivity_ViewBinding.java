/*
 * Binds the landing page's close image and web view into the activity, and sends debounced clicks
 * on the close image to closeLandingPage. Unbind clears both activity fields, then removes the
 * listener from the kept close view and drops that reference.
 */
package com.brabetix.streaming.popupactivity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class LandingPageActivity_ViewBinding implements Unbinder {
  public LandingPageActivity target;

  public View closeView;

  public LandingPageActivity_ViewBinding(final LandingPageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.landing_close, "field 'close' and method 'closeLandingPage'");
    target.close = Utils.castView(view, R.id.landing_close, "field 'close'", ImageView.class);
    // Kept so that unbind can detach the listener even after the activity's close field has been
    // nulled.
    closeView = view;
    view.setOnClickListener(new LandingPageCloseClickListener(target));
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.landing_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public final void unbind() {
    LandingPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.mWebView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
