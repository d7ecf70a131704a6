/*
 * Assigns three views found under the given root to the streaming-login activity's fields, and
 * unbind nulls them again; no listeners are attached, so only the target's fields need clearing.
 * The binding is single-use: unbind clears target first and any later call throws.
 */
package com.brabetix.streaming;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginViaStreamingActivity_ViewBinding implements Unbinder {
    public LoginViaStreamingActivity target;

    public LoginViaStreamingActivity_ViewBinding(LoginViaStreamingActivity loginViaStreamingActivity, View view) {
        this.target = loginViaStreamingActivity;
        loginViaStreamingActivity.loadingBar = Utils.findRequiredViewAsType(view, R.id.loading, "field 'loadingBar'", ProgressBar.class);
        loginViaStreamingActivity.retryButton = Utils.findRequiredViewAsType(view, R.id.retryButton, "field 'retryButton'", Button.class);
        // txtVersion uses findRequiredView with no type check, so any View type satisfies this id.
        loginViaStreamingActivity.txtVersion = Utils.findRequiredView(view, R.id.txtVersion, "field 'txtVersion'");
    }

    @Override
    public void unbind() {
        LoginViaStreamingActivity loginViaStreamingActivity = this.target;
        if (loginViaStreamingActivity != null) {
            this.target = null;
            loginViaStreamingActivity.loadingBar = null;
            loginViaStreamingActivity.retryButton = null;
            loginViaStreamingActivity.txtVersion = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
