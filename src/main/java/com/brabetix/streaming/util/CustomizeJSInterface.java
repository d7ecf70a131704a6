/*
 * Bridges JavaScript in a WebView to native work: dialogs, symbol selection, trade and quote
 * navigation, browser launches, closing pages, auto-position settings and chart sharing.
 * Navigation methods branch on the host context. In TemplateCustomActivity they post an
 * IntentEvent with an "order" code, in MainActivity an ActivityResultEvent or IntPairEvent, both
 * on the R2d2 client's core; other contexts get nothing. Bridge calls run off the main thread, so
 * several methods move UI work onto it. The settings callbacks need setMyMenuFragment and
 * setWebViewClientForClearProgressBar to have been called first.
 */
package com.brabetix.streaming.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brabetix.r2d2.R2d2Client;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.sense.bigdata.protobuf.web.API;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.analytics.AnalyticsEvent;
import com.brabetix.streaming.analytics.constant.AnalyticsConstants;
import app.event.ErrorMessage;
import app.event.IntentEvent;
import app.event.ActivityResultEvent;
import app.event.IntPairEvent;
import com.brabetix.streaming.customize.TemplateCustomActivity;
import app.analytics.AutoPositionSetting;
import com.brabetix.streaming.mymenu.MyMenuFragment;
import com.brabetix.streaming.mymenu.MyMenuListFragment;
import com.brabetix.streaming.mymenu.sense.manager.SenseManager;
import com.brabetix.streaming.mymenu.value.MyMenuViewValue;
import com.brabetix.streaming.popupactivity.CommunityShareActivity;
import com.brabetix.streaming.user.SettingManager;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.user.WatchListManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CustomizeJSInterface {
  Context context;
  WebView mWebView;
  Activity activity;
  /**
   * Run by acceptDisclaimer; while unset, that call is ignored.
   */
  private DisclaimerCallback javaScriptAction;
  MyMenuFragment myMenuFragment = null;
  MyMenuListFragment myMenuListFragment = null;
  /**
   * Taken once when the object is built; every event this class posts goes through its core.
   */
  R2d2Client r2d2Client = EventDispatcher.getClient();
  ProgressWebViewClient clearProgressListener = null;

  /**
   * Only this constructor fills activity, which androidshareTechnicalChart needs, so instances
   * built from a plain Context skip the share.
   */
  public CustomizeJSInterface(Activity activity, WebView webView) {
    this.activity = activity;
    this.context = activity;
    this.mWebView = webView;
  }

  public CustomizeJSInterface(Context context, WebView webView) {
    this.context = context;
    this.mWebView = webView;
  }

  public void setJavaScriptAction(DisclaimerCallback javaScriptAction) {
    this.javaScriptAction = javaScriptAction;
  }

  public interface DisclaimerCallback {
    void onAccept();
  }

  public void setMyMenuFragment(MyMenuFragment inputfragment) {
    this.myMenuFragment = inputfragment;
  }

  public void setMoreMoreFragment() {
    this.myMenuListFragment = MyMenuListFragment
      .newInstance(UserSession.getInstance().customizeManager.getMymenuPosition(), 0);
  }

  public void setWebViewClientForClearProgressBar(ProgressWebViewClient listener) {
    this.clearProgressListener = listener;
  }

  /**
   * The Ok listener is empty because AlertDialog buttons dismiss the dialog by default.
   */
  @JavascriptInterface
  public void androidAlert(String title, String message) {
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.context);
    alertDialog.setTitle(title);
    alertDialog.setMessage(message);
    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
      public final void onClick(DialogInterface dialog, int which) {
      }
    });
    alertDialog.show();
  }

  /**
   * Not cancellable, so the user must pick a button. Each button sends a confirmCallBack trigger
   * with a boolean back into the page as a javascript: URL, then dismisses the dialog.
   */
  @JavascriptInterface
  public void androidConfirm(String title, String message) {
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.context);
    alertDialog.setTitle(title);
    alertDialog.setMessage(message);
    alertDialog.setCancelable(false);
    alertDialog.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
      public final void onClick(DialogInterface dialog, int which) {
        // loadUrl is posted to a handler on the main looper so that the WebView is touched only on
        // the UI thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
          public final void run() {
            CustomizeJSInterface.this.mWebView.loadUrl("javascript:$(window).trigger('confirmCallBack', false)");
          }
        };
        mainHandler.post(myRunnable);
        dialog.dismiss();
      }
    });
    alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
      public final void onClick(DialogInterface dialog, int which) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
          public final void run() {
            CustomizeJSInterface.this.mWebView.loadUrl("javascript:$(window).trigger('confirmCallBack', true)");
          }
        };
        mainHandler.post(myRunnable);
        dialog.dismiss();
      }
    });
    alertDialog.show();
  }

  @JavascriptInterface
  public String getCurrentSymbol() {
    return UserSession.getInstance().lastSelectedSymbol;
  }

  @JavascriptInterface
  public void setCurrentSymbol(String symbol) {
    WatchListManager.getInstance().selectSymbol(symbol.toUpperCase(), false);
  }

  /**
   * Selects the upper-cased symbol before checking the side, case-insensitively. "B" maps to order
   * 0 and "S" to order 1; any other side posts an ErrorMessage and returns. For example, side "s"
   * with price "10.5" gives order 1.
   */
  @JavascriptInterface
  public void androidBuySell(String symbol, String side, String price, String volume) {
    int order = 0;
    WatchListManager.getInstance().selectSymbol(symbol.toUpperCase(), false);
    if ((!"B".equalsIgnoreCase(side)) && (!"S".equalsIgnoreCase(side))) {
      this.r2d2Client.getCore().post(new ErrorMessage("Wrong Format of Side!"));
      return;
    }
    if ("S".equalsIgnoreCase(side)) {
      order = 1;
    }

    // TemplateCustomActivity gets a fresh intent carrying all four values as extras.
    // MainActivity's own intent is reused instead, so its extras stay on that intent, and the side
    // travels as resultCode.
    if ((this.context instanceof TemplateCustomActivity)) {
      Intent intent = new Intent();
      intent.putExtra("order", order);
      intent.putExtra("Symbol", symbol.toUpperCase());
      intent.putExtra("price", price);
      intent.putExtra("volume", volume);
      this.r2d2Client.getCore().post(new IntentEvent(intent));
    } else {
      if ((this.context instanceof MainActivity)) {
        Intent data = ((MainActivity) this.context).getIntent();
        data.putExtra("Symbol", symbol.toUpperCase());
        data.putExtra("price", price);
        data.putExtra("volume", volume);
        ActivityResultEvent pageEvent = new ActivityResultEvent();
        pageEvent.resultCode = order;
        pageEvent.data = data;
        this.r2d2Client.getCore().post(pageEvent);
        return;
      }
    }
  }

  /**
   * Posts order code 2 without changing the selected symbol; MainActivity receives the code paired
   * with the realtime position.
   */
  @JavascriptInterface
  public void androidQuote() {
    int order = 2;

    if ((this.context instanceof TemplateCustomActivity)) {
      Intent intent = new Intent();
      intent.putExtra("order", order);
      this.r2d2Client.getCore().post(new IntentEvent(intent));
    } else {
      if ((this.context instanceof MainActivity)) {
        this.r2d2Client.getCore().post(new IntPairEvent(order, UserSession.getInstance().customizeManager.getRealtimePosition()));
        return;
      }
    }
  }

  /**
   * Order 5 goes only into the TemplateCustomActivity intent; the MainActivity branch pairs 0 with
   * the realtime position.
   */
  @JavascriptInterface
  public void androidSum() {
    int order = 5;

    if ((this.context instanceof TemplateCustomActivity)) {
      Intent intent = new Intent();
      intent.putExtra("order", order);
      this.r2d2Client.getCore().post(new IntentEvent(intent));
    } else {
      if ((this.context instanceof MainActivity)) {
        this.r2d2Client.getCore().post(new IntPairEvent(0, UserSession.getInstance().customizeManager.getRealtimePosition()));
        return;
      }
    }
  }

  /**
   * Like androidQuote() but selects the upper-cased symbol first; the intent itself carries only
   * the order code.
   */
  @JavascriptInterface
  public void androidQuote(String symbol) {
    int order = 2;
    WatchListManager.getInstance().selectSymbol(symbol.toUpperCase(), false);

    if ((this.context instanceof TemplateCustomActivity)) {
      Intent intent = new Intent();
      intent.putExtra("order", order);
      this.r2d2Client.getCore().post(new IntentEvent(intent));
    } else {
      if ((this.context instanceof MainActivity)) {
        this.r2d2Client.getCore().post(new IntPairEvent(order, UserSession.getInstance().customizeManager.getRealtimePosition()));
        return;
      }
    }
  }

  @JavascriptInterface
  public void androidOpenChrome(String url) {
    if ((!url.startsWith("http://")) && (!url.startsWith("https://"))) {
      url = "https://" + url;
    }
    try {
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
      this.context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      e.printStackTrace();
    }
  }

  /**
   * Uses the same scheme defaulting, but the launch is left to BrowserLauncher.open.
   */
  @JavascriptInterface
  public void androidOpenChromeBrowser(String url) {
    if ((!url.startsWith("http://")) && (!url.startsWith("https://"))) {
      url = "https://" + url;
    }
    BrowserLauncher.open(this.context, url);
  }

  /**
   * Acts only when the context is an Activity. In MainActivity it calls switchPage only when the
   * last page shown is the current my-menu position at sub-index 3, passing those same values. Any
   * other activity is closed as if Back were pressed.
   */
  @JavascriptInterface
  public void closeWebview() {
    if ((this.context instanceof Activity)) {
      if ((this.context instanceof MainActivity)) {
        MainActivity mainActivity = (MainActivity) this.context;
        int curCustomPosition = UserSession.getInstance().customizeManager.getMymenuPosition();
        if ((mainActivity.lastPageIndex == curCustomPosition) && (mainActivity.lastSubIndex == 3)) {
          mainActivity.switchPage(curCustomPosition, 3, false);
        }
      } else {
        new StringBuilder("Close Webview: ").append(((Activity) this.context).getIntent().getExtras().toString());
        ((Activity) this.context).onBackPressed();
      }
    }
  }

  @JavascriptInterface
  public void acceptDisclaimer() {
    if (this.javaScriptAction != null) {
      this.javaScriptAction.onAccept();
    }
  }

  /**
   * Defaults the scheme, then starts TemplateCustomActivity for a result with a MyMenuViewValue
   * holding the URL and row type. The flags reuse a top instance or bring an existing one forward
   * instead of stacking copies.
   */
  @JavascriptInterface
  public void openWebviewActivity(String url, int row_type) {
    if ((!url.startsWith("http://")) &&
      (!url.startsWith("https://"))) {
      url = "https://" + url;
    }

    MyMenuViewValue data = new MyMenuViewValue("", -1, -1, url);
    data.rowType = row_type;
    Intent intent = new Intent(this.context, TemplateCustomActivity.class);
    intent.putExtra("webviewData", data);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
    ((Activity) this.context).startActivityForResult(intent, 3);
  }

  /**
   * When a progress listener is set, clears the progress bar and selects tab 3 on the UI thread.
   * Without a listener the posted task does nothing.
   */
  @JavascriptInterface
  public void androidBackToSetting() {
    if (this.myMenuFragment != null) {
      this.myMenuFragment.getActivity().runOnUiThread(new Runnable() {
        public void run() {
          if (CustomizeJSInterface.this.clearProgressListener != null) {
            CustomizeJSInterface.this.clearProgressListener.clearProgressBar();
            CustomizeJSInterface.this.myMenuFragment.selectTab(3);
          }
        }
      });
    }
  }

  /**
   * Records acceptance in two places that must agree: the after-login AutoPositionSetting, which
   * is enabled and marked "A", and the SettingManager flag. A null position keeps both stored
   * defaults as they were.
   */
  @JavascriptInterface
  public void androidAutoDisclaimerAccept(final String position) {
    if (this.myMenuFragment != null) {
      this.myMenuFragment.getActivity().runOnUiThread(new Runnable() {
        public void run() {
          if (CustomizeJSInterface.this.clearProgressListener != null) {
            CustomizeJSInterface.this.clearProgressListener.clearProgressBar();
            AutoPositionSetting setting = UserSession.getInstance().afterLoginMessage.getFvAutoPositionSetting();
            setting.enableAutoPosition();
            if (position != null) {
              setting.setDefaultPosition(position);
            }
            setting.setShowAutoPositionDisclaimer("A");
            SettingManager settingManager = UserSession.getInstance().settingManager;
            settingManager.isEnableAutoPosition = true;
            if (position != null) {
              settingManager.defaultAutoPosition = position;
            }
            CustomizeJSInterface.this.myMenuFragment.selectTab(3);
          }
        }
      });
    }
  }

  /**
   * The symbol arrives URL-encoded. UTF-8 is always supported, so the empty catch only satisfies
   * the checked exception. Analytics is logged even when there is no Activity, but the share
   * itself needs one.
   */
  @JavascriptInterface
  public void androidshareTechnicalChart(String symbol, String comment) {
    try {
      symbol = URLDecoder.decode(symbol, "utf-8");
    } catch (UnsupportedEncodingException e) {
    }
    logShareTechnicalChart(symbol);
    if (this.activity != null) {
      try {
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String encode = UserSession.getInstance().userLoginInfo.username;
        String timeStamp = timeStampFormat.format(new Date());
        // Builds "TechnicalChart|u1|PTT|<14-digit time>|nice" for user u1, symbol PTT and comment
        // "nice".
        String data = String
          .format(Locale.US, "%s|%s|%s|%s|%s", "TechnicalChart", encode, symbol, timeStamp, comment);
        // Flag 10 is URL_SAFE | NO_WRAP, so the id has no line breaks and uses - and _ in place of
        // + and /, which keeps it usable in a query string.
        String base64 = Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), 10);
        // The server part is the https prefix resource followed by the session's system server
        // name.
        String url = this.activity.getString(R.string.url_https) + UserSession.getInstance().systemServer.name;
        String shareUrl = String.format(Locale.US, "%s/community/share.jsp?id=%s", url, base64);

        // Captures the whole window's decor view. Any failure while building or sharing is logged
        // and swallowed, so the bridge call returns normally.
        ScreenCaptureHelper.saveScreenshotAndShare(
          this.activity,
          this.activity.getWindow().getDecorView(),
          new CommunityShareActivity.ShareExtra(symbol, shareUrl));
      } catch (Exception e) {
        Log.e("ShareChart", "androidshareTechnicalChart: ", e);
      }
    }
  }

  /**
   * Sends a COMMUNITY_SHARE/TECHNICAL_CHART analytics event whose only extra property is the
   * decoded symbol.
   */
  private void logShareTechnicalChart(String symbol) {
    Map<String, String> otherProps = new HashMap<>();
    otherProps.put("symbol", symbol);

    SenseManager.getInstance();
    API api = AnalyticsEvent.build(
      "COMMUNITY_SHARE",
      "TECHNICAL_CHART",
      otherProps,
      AnalyticsConstants.DEFAULT_SOURCE);

    SenseManager.getInstance().send(api);
  }

  /**
   * Mirrors the accept path: disables auto position, marks the disclaimer "D" and clears the
   * SettingManager flag, leaving any default position unchanged.
   */
  @JavascriptInterface
  public void androidAutoDisclaimerDeny() {
    if (this.myMenuFragment != null) {
      this.myMenuFragment.getActivity().runOnUiThread(new Runnable() {
        public void run() {
          if (CustomizeJSInterface.this.clearProgressListener != null) {
            CustomizeJSInterface.this.clearProgressListener.clearProgressBar();
            AutoPositionSetting setting = UserSession.getInstance().afterLoginMessage.getFvAutoPositionSetting();
            setting.disableAutoPosition();
            setting.setShowAutoPositionDisclaimer("D");
            SettingManager settingManager = UserSession.getInstance().settingManager;
            settingManager.isEnableAutoPosition = false;
            CustomizeJSInterface.this.myMenuFragment.selectTab(3);
          }
        }
      });
    }
  }
}
