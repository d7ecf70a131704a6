/*
 * Object exposed to a WebView's JavaScript through @JavascriptInterface methods. Page script can
 * use it to show native alert and confirm dialogs, open URLs outside the app, save a capture of
 * the web view, go back, and end an SSO token activity. Dialog work is moved onto the UI thread
 * with runOnUiThread, because bridge calls arrive on a WebView background thread. The confirm
 * dialog reports its answer by loading a javascript: URL that triggers 'confirmCallBack' on
 * window.
 */
package com.brabetix.streaming.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import app.auth2.SsoResponse;
import app.format.AmountFormatter;

import com.google.gson.Gson;
import com.brabetix.streaming.SSOSessionTokenActivity;

public final class WebBridge {

   public final FragmentActivity activity;
   public final WebView webView;

   public WebBridge(FragmentActivity activity, WebView webView) {
      this.activity = activity;
      this.webView = webView;
   }

   /**
    * Shows an alert whose single Ok button only dismisses it; nothing is sent back to the page.
    */
   @JavascriptInterface
   public void androidAlert(final String title, final String message) {
      this.activity.runOnUiThread(new Runnable() {
      public final void run() {
      AlertDialog.Builder builder = new AlertDialog.Builder(WebBridge.this.activity);
      builder.setTitle(title);
      builder.setMessage(message);
      builder.setPositiveButton("Ok", new NoOpClickListener());
      builder.show();
      }
      });
   }

   @JavascriptInterface
   public void androidConfirm(final String title, final String message) {
      this.activity.runOnUiThread(new Runnable() {
      public final void run() {
      AlertDialog.Builder builder = new AlertDialog.Builder(WebBridge.this.activity);
      builder.setTitle(title);
      builder.setMessage(message);
      // Non-cancelable, so Back or an outside tap cannot close it without an answer reaching the
      // page.
      builder.setCancelable(false);
      // Confirm sends false and Cancel sends true to confirmCallBack; page script reading the
      // event must follow this mapping.
      builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
         public final void onClick(DialogInterface dialog, int which) {
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
               public final void run() {
                  WebBridge.this.webView.loadUrl("javascript:$(window).trigger(\'confirmCallBack\', false)");
               }
            });
            dialog.dismiss();
         }
      });
      builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
         public final void onClick(DialogInterface dialog, int which) {
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
               public final void run() {
                  WebBridge.this.webView.loadUrl("javascript:$(window).trigger(\'confirmCallBack\', true)");
               }
            });
            dialog.dismiss();
         }
      });
      builder.show();
      }
      });
   }

   @JavascriptInterface
   public void androidOpenChrome(String url) {
      if(!url.startsWith("http://") && !url.startsWith("https://")) {
         url = "https://" + url;
      }

      try {
         FragmentActivity current = this.activity;
         // A plain VIEW intent opens the URL in whatever app handles it; if no app does, the
         // exception is only logged.
         Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
         current.startActivity(intent);
      } catch (ActivityNotFoundException e) {
         e.printStackTrace();
      }
   }

   @JavascriptInterface
   public void androidOpenChromeBrowser(String url){
      if(!url.startsWith("http://") && !url.startsWith("https://"))
         url = "https://" + url;

      // Applies the same scheme rule as androidOpenChrome, then hands the URL to BrowserLauncher
      // instead of sending a plain intent.
      BrowserLauncher.open(this.activity, url);
   }

   @JavascriptInterface
   public void captureScreen(String name) {
      // Passes the web view, the activity and the page-chosen name to
      // ScreenCaptureHelper.saveViewToGallery.
      ScreenCaptureHelper.saveViewToGallery(this.webView, this.activity, name);
   }

   @JavascriptInterface
   public void closeWebview() {
      ComponentActivity current = this.activity;
      if(current != null) {
         // Goes through the back dispatcher, so any registered back callbacks run instead of the
         // activity being finished directly.
         current.getOnBackPressedDispatcher().onBackPressed();
      }
   }

   @JavascriptInterface
   public void processSSOSession(String json) {
      FragmentActivity current = this.activity;
      // Acts only inside SSOSessionTokenActivity and only with non-null JSON; in any other case
      // the call is ignored.
      if(current instanceof SSOSessionTokenActivity && json != null) {
         Activity tokenActivity = (SSOSessionTokenActivity)current;
         // Parses the JSON into an SsoResponse and returns it to the caller as the "SSOInParams"
         // extra with RESULT_OK, then finishes.
         SsoResponse response = (SsoResponse) AmountFormatter.fromJson(SsoResponse.class, new Gson(), json);
         Intent intent = new Intent();
         intent.putExtra("SSOInParams", response);
         tokenActivity.setResult(Activity.RESULT_OK, intent);
         tokenActivity.finish();
      }
   }

   @JavascriptInterface
   public void cancelSSOSession(String json) {
      FragmentActivity current = this.activity;
      // Finishes without setting a result, so the caller gets the default RESULT_CANCELED; the
      // JSON is used only for the null check.
      if(current instanceof SSOSessionTokenActivity && json != null) {
         ((SSOSessionTokenActivity)current).finish();
      }
   }
}
