/*
 * Chrome client for the disclaimer web view that replaces page alerts with a native dialog the
 * user can't cancel. It sends file-picker requests through the activity, which holds the pending
 * callback and gets the picker result under request code 1.
 */
package app.disclaimer;

import android.app.AlertDialog;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brabetix.streaming.moremenu.disclaimer.view.DisclaimerActivity;

import fingerprint.ClickListener;

public final class DisclaimerChromeClient extends WebChromeClient {
    public final DisclaimerActivity activity;

    public DisclaimerChromeClient(DisclaimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(view.getContext())
                .setTitle("Alert")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new ClickListener(1))
                .create()
                .show();
        // The result is confirmed at once, before the user taps OK, so the page's script resumes
        // without waiting for the dialog.
        result.confirm();
        return true;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        DisclaimerActivity activity = this.activity;
        final ValueCallback<Uri[]> previousCallback = activity.fileChooserCallback;
        if (previousCallback != null) {
            // An earlier picker still pending is answered with null, which ends its request before
            // the new callback replaces it.
            previousCallback.onReceiveValue(null);
        }
        activity.fileChooserCallback = filePathCallback;
        activity.startActivityForResult(fileChooserParams.createIntent(), 1);
        return true;
    }
}
