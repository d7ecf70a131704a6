/*
 * Exposes two JavaScript-callable methods that let a disclaimer page close its DisclaimerActivity,
 * either plainly or through finishWithDisclaimerData; activity must be set first.
 */
package com.brabetix.streaming.util;

import android.webkit.JavascriptInterface;

import com.brabetix.streaming.moremenu.disclaimer.view.DisclaimerActivity;

public final class DisclaimerJsBridge {

    public DisclaimerActivity activity;

    @JavascriptInterface
    public void disclaimerClose() {// just close the activity.
        activity.finish();
    }

    @JavascriptInterface
    public void disclaimerConfirmed() {
        activity.finishWithDisclaimerData();
    }
}
