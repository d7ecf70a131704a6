/*
 * Binds the web view, close button, title bar and title of a TemplateCustomActivity, and wires the
 * close button to a BackClickListener. The close button view is also kept in backView so that
 * unbind can detach its listener. Unbind clears the activity's fields first and then the listener,
 * and it throws if called twice.
 */
package com.brabetix.streaming.customize;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;

public class TemplateCustomActivity_ViewBinding implements Unbinder {
  public TemplateCustomActivity target;

  public View backView;

  public TemplateCustomActivity_ViewBinding(final TemplateCustomActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.custom_webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.custom_back, "field 'closeButton' and method 'backToMain'");
    // The view found once above is cast here, so closeButton and the view that receives clicks are
    // the same object.
    target.closeButton = Utils.castView(view, R.id.custom_back, "field 'closeButton'", ImageView.class);
    backView = view;
    view.setOnClickListener(new BackClickListener(target));
    target.titleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", StreamingTextView.class);
  }

  @Override
  public final void unbind() {
    TemplateCustomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.closeButton = null;
    target.titleBar = null;
    target.title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
