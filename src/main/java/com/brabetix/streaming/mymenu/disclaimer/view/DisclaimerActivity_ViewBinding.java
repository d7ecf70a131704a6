/*
 * Connects a DisclaimerActivity to its layout. The constructor finds the web view and the back
 * image in the given root view and stores them in the activity's fields. Clicks on the back image
 * go to backToMain through a debouncing listener. unbind undoes this and works only once, because
 * a second call finds target already null and throws.
 */
package com.brabetix.streaming.mymenu.disclaimer.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class DisclaimerActivity_ViewBinding implements Unbinder {
    private DisclaimerActivity target;

    private View closeButtonView;

    @UiThread
    public DisclaimerActivity_ViewBinding(final DisclaimerActivity target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.custom_webview, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.custom_back, "field 'closeButton' and method 'backToMain'");
        target.closeButton = Utils.castView(view, R.id.custom_back, "field 'closeButton'", ImageView.class);
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backToMain();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DisclaimerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.closeButton = null;

        // Removing the listener drops the anonymous listener's hold on the activity, so the kept
        // view no longer reaches it.
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;

    }
}
