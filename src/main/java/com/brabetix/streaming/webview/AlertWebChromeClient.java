/*
 * Shows JavaScript alert() calls from the page as native dialogs that cannot be dismissed without
 * tapping OK.
 */
package com.brabetix.streaming.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class AlertWebChromeClient extends WebChromeClient {

    public static final int DEFAULT_CODE = 0;

    @Override
    public final boolean onJsAlert(
            WebView view, String url, String message,
            JsResult result) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext());
        dialog.setTitle("Alert")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Nothing to do; the dialog simply closes
                    }
                });
        dialog.create().show();
        // The result is confirmed at once, not when OK is tapped, so the page's script resumes
        // while the dialog is still open.
        result.confirm();
        // Returning true tells the WebView the alert was handled, so it shows no dialog of its
        // own.
        return true;
    }
}
