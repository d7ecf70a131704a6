/*
 * Binds SplashActivity's progress bar, version label and retry button from an inflated layout and
 * attaches a debounced RetryClickListener to the button. unbind() clears all three fields and the
 * listener once, and throws IllegalStateException on a second call.
 */
package com.brabetix.streaming;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;
  public View retryButtonView;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    View view;
    // The quoted names 'loadingBar' and 'versionString' appear only in the error message raised
    // when an id is missing or holds the wrong widget type.
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingBar'", ProgressBar.class);
    target.versionLabel = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'versionString'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retryButton, "field 'retryButton' and method 'clickRetry'");
    target.retryButton = Utils.castView(view, R.id.retryButton, "field 'retryButton'", Button.class);
    retryButtonView = view;
    view.setOnClickListener(new RetryClickListener(target));
  }

  @Override
  public final void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingIndicator = null;
    target.versionLabel = null;
    target.retryButton = null;

    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
