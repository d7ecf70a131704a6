/*
 * Shows each JavaScript alert from the account-opening page as a native "Alert" dialog with an OK
 * button, which the user cannot cancel.
 */
package com.brabetix.streaming;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.tdx.account.BigChartDismissListener;

public final class OpenACChromeClient extends WebChromeClient {

  @Override
  public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    new AlertDialog.Builder(view.getContext())
            .setTitle("Alert")
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("OK", new BigChartDismissListener(5))
            .create()
            .show();
    // The result is confirmed immediately, so the page's script carries on before OK is tapped.
    // Returning true suppresses the WebView's default alert.
    result.confirm();
    return true;
  }
}
