/*
 * Handles two WebView requests for the owning fragment. JavaScript alerts become a dialog that
 * cannot be cancelled. File-chooser requests start an activity with request code 1, whose result
 * the fragment's onActivityResult delivers back to the page.
 */
package app.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class WebChromeClientImpl extends WebChromeClient {
    public final MoreMenuWebFragment owner;

    public WebChromeClientImpl(MoreMenuWebFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext());
        dialog.setTitle("Alert")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        final AlertDialog alert = dialog.create();
        alert.show();
        // The result is confirmed right after the dialog appears, so the script resumes without
        // waiting for OK.
        result.confirm();
        return true;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        MoreMenuWebFragment fragment = this.owner;
        ValueCallback<Uri[]> old = fragment.filePathCallback;
        // An earlier unanswered request is answered with null before it is replaced, so it is
        // never left pending.
        if (old != null) {
            old.onReceiveValue(null);
        }
        fragment.filePathCallback = callback;
        fragment.startActivityForResult(params.createIntent(), 1);
        // Returning true tells the WebView that the chooser request was taken and that the
        // callback will be answered later.
        return true;
    }
}
