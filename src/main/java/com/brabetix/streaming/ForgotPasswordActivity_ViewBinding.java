/*
 * Connects a forgot-password activity's fields to views under a given root and attaches the
 * back-menu click handler, and unbind undoes both. The constructor fills titleView and webView and
 * keeps the clicked view so unbind can detach its listener. The binding is single-use: unbind
 * clears target first, so a second call finds it null and throws.
 */
package com.brabetix.streaming;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
    public ForgotPasswordActivity target;
    public View backMenuView;

    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity forgotPasswordActivity, View view) {
        this.target = forgotPasswordActivity;
        View backMenuButton = Utils.findRequiredView(view, R.id.pre_login_back_menu, "field 'backMenu' and method 'backToMain'");
        // castView throws if the view found for this id is not an AutofitTextView, so the layout
        // must use that type here.
        forgotPasswordActivity.titleView = Utils.castView(backMenuButton, R.id.pre_login_back_menu, "field 'backMenu'", com.brabetix.streaming.view.text.AutofitTextView.class);
        this.backMenuView = backMenuButton;
        backMenuButton.setOnClickListener(new BackMenuClickListener(forgotPasswordActivity));
        forgotPasswordActivity.webView = Utils.findRequiredViewAsType(view, R.id.pre_login_webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        ForgotPasswordActivity forgotPasswordActivity = this.target;
        if (forgotPasswordActivity != null) {
            this.target = null;
            forgotPasswordActivity.titleView = null;
            forgotPasswordActivity.webView = null;
            this.backMenuView.setOnClickListener(null);
            this.backMenuView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
