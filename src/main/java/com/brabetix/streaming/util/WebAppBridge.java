/*
 * Receives calls from page scripts in a WebView and turns them into native actions: dialogs,
 * browser and activity launches, screenshots, shares and analytics events. Navigation requests
 * branch on the runtime type of context. A TemplateCustomActivity gets an IntentEvent carrying an
 * "order" extra, while a MainActivity gets an IntPairEvent or ActivityResultEvent, each posted to
 * the RealtimeDispatcher held by ResultHandler. Fragment-bound requests go through three
 * ScreenHolder fields whose screen is a MoreMenuWebFragment, and they run on that fragment's UI
 * thread. The holders, disclaimer and pinAuthorized are filled in after construction, and the
 * calls that depend on them do nothing while these are unset.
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
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;

import app.alert.DeferredAction;
import app.analytics2.ApiEvent;
import app.message.ResultHandler;
import app.message.RealtimeDispatcher;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.customize.TemplateCustomActivity;
import com.brabetix.streaming.moremenu.disclaimer.view.DisclaimerActivity;
import com.brabetix.streaming.popupactivity.CommunityShareActivity;
import app.config.ConfigEntry;
import app.event.ActivityResultEvent;
import app.event.IntPairEvent;
import app.event.IntentEvent;
import features.FeatureNames;
import app.settings.MoreMenuWebFragment;
import logout.LogoutDialogFragment;
import app.analytics.RecentQuoteSymbols;
import app.sense.action.ActionClient;
import app.session2.Session;
import app.session2.SettingManager;
import analytics.StatBuilderFactory;
import app.ui.CallbackRunnable;
import app.ui.DispatchRunnable2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Bridge exposed to the page scripts running inside the web view.
 */
public final class WebAppBridge {
    /**
     * Both argument constructors set this; its runtime type decides which path the quote, sum,
     * buy/sell and close calls take.
     */
    public Context context;
    public androidx.fragment.app.FragmentActivity fragmentActivity;
    /**
     * Holder for the fragment that androidBackToSetting acts on; while it is null, that call is a
     * no-op.
     */
    public com.google.firebase.perf.config.ScreenHolder settingsHolder;
    public WebView webView;
    /**
     * Holder read by androidAutoDisclaimerAccept; while it is null, that call has no effect.
     */
    public com.google.firebase.perf.config.ScreenHolder autoAcceptHolder;
    /**
     * Holder read by androidAutoDisclaimerDeny, with the same null rule.
     */
    public com.google.firebase.perf.config.ScreenHolder autoDenyHolder;
    /**
     * acceptDisclaimer ignores the call while this is null.
     */
    public DisclaimerActivity disclaimer;
    /**
     * Taken from ResultHandler.instance by the argument constructors. Its helper is cast to
     * RealtimeDispatcher for every event posted here.
     */
    public ResultHandler controller;
    /**
     * Gates getSavedPinByAuthorizedApp; it is false by default, so the page gets null until the
     * owner sets it.
     */
    public boolean pinAuthorized = false;

    @JavascriptInterface
    public void androidAlert(String alertTitle, String alertMessage) {
        // One-button dialog; the page receives no callback when it closes.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this.context);
        dialog.setTitle(alertTitle);
        dialog.setMessage(alertMessage);
        dialog.setPositiveButton("Ok", new DismissClickListener());
        dialog.show();
    }

    @JavascriptInterface
    public void androidConfirm(String confirmTitle, String confirmMessage) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this.context);
        dialog.setTitle(confirmTitle);
        dialog.setMessage(confirmMessage);
        // The dialog is not cancelable, so it closes only through one of the two buttons, each of
        // which sends a confirmCallBack.
        dialog.setCancelable(false);
        dialog.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog12, int which) {
                // loadUrl is posted through a main-looper Handler so the WebView is touched on the
                // UI thread. The Confirm button sends false as the callback argument and Cancel
                // sends true.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        WebAppBridge.this.webView.loadUrl("javascript:$(window).trigger('confirmCallBack', false)");
                    }
                });
                dialog12.dismiss();
            }
        });
        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog1, int which) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        WebAppBridge.this.webView.loadUrl("javascript:$(window).trigger('confirmCallBack', true)");
                    }
                });
                dialog1.dismiss();
            }
        });
        dialog.show();
    }

    @JavascriptInterface
    public String getCurrentSymbol() {
        return Session.getInstance().pendingCode;
    }

    @JavascriptInterface
    public void setCurrentSymbol(String symbol) {
        // Upper-casing means "abc" and "ABC" select the same symbol.
        RecentQuoteSymbols.getInstance().selectSymbol(symbol.toUpperCase(), false);
    }

    @JavascriptInterface
    public void androidQuote() {
        ResultHandler appHolder = this.controller;
        // A TemplateCustomActivity receives an IntentEvent whose order extra is 2. A MainActivity
        // instead receives IntPairEvent(2, mainTabPosition) from the session menu config, and any
        // other context gets nothing.
        if (this.context instanceof TemplateCustomActivity) {
            Intent intent = new Intent();
            intent.putExtra("order", 2);
            ((RealtimeDispatcher) appHolder.helper).post(new IntentEvent(intent));
        } else if (this.context instanceof MainActivity) {
            ((RealtimeDispatcher) appHolder.helper).post(new IntPairEvent(2, Session.getInstance().searchHistory.menuConfig.mainTabPosition));
        }
    }

    @JavascriptInterface
    public void androidQuote(String symbol) {
        ResultHandler appHolder = this.controller;
        // Same routing as the no-argument androidQuote, after first selecting the upper-cased
        // symbol.
        RecentQuoteSymbols.getInstance().selectSymbol(symbol.toUpperCase(), false);
        if (this.context instanceof TemplateCustomActivity) {
            Intent intent = new Intent();
            intent.putExtra("order", 2);
            ((RealtimeDispatcher) appHolder.helper).post(new IntentEvent(intent));
        } else if (this.context instanceof MainActivity) {
            ((RealtimeDispatcher) appHolder.helper).post(new IntPairEvent(2, Session.getInstance().searchHistory.menuConfig.mainTabPosition));
        }
    }

    @JavascriptInterface
    public void androidSum() {
        ResultHandler appHolder = this.controller;
        // Mirrors androidQuote with different codes: order 5 for a TemplateCustomActivity, and
        // IntPairEvent(0, mainTabPosition) for a MainActivity.
        if (this.context instanceof TemplateCustomActivity) {
            Intent intent = new Intent();
            intent.putExtra("order", 5);
            ((RealtimeDispatcher) appHolder.helper).post(new IntentEvent(intent));
        } else if (this.context instanceof MainActivity) {
            ((RealtimeDispatcher) appHolder.helper).post(new IntPairEvent(0, Session.getInstance().searchHistory.menuConfig.mainTabPosition));
        }
    }

    @JavascriptInterface
    public void androidBackToSetting() {
        com.google.firebase.perf.config.ScreenHolder fragmentHolder = this.settingsHolder;
        // Proceeds only when the holder is set and its fragment still has moreMenuFragment,
        // webView and an attached activity; otherwise the call is dropped. The work is posted to
        // the UI thread because script-interface calls arrive on a WebView background thread.
        if (fragmentHolder != null) {
            MoreMenuWebFragment dgLogin = (MoreMenuWebFragment) fragmentHolder.screen;
            Activity activity = dgLogin.getActivity();
            if (dgLogin.moreMenuFragment != null && dgLogin.webView != null && activity != null) {
                activity.runOnUiThread(new CallbackRunnable(dgLogin, 8));
            }
        }
    }

    @JavascriptInterface
    public void androidBuySell(String symbol, String side, String price, String volume) {
        ResultHandler appHolder = this.controller;
        // The symbol is selected before side is checked, so an invalid side still changes the
        // selected symbol.
        RecentQuoteSymbols.getInstance().selectSymbol(symbol.toUpperCase(), false);
        // Side is matched case-insensitively. Anything other than B or S shows an error through
        // the dispatcher and returns before any navigation.
        if (!"B".equalsIgnoreCase(side) && !"S".equalsIgnoreCase(side)) {
            androidx.activity.UiText.showError("Wrong Format of Side!", (RealtimeDispatcher) appHolder.helper);
            return;
        }
        // Maps side to an order code: "s" gives 1 and "b" gives 0.
        int order = "S".equalsIgnoreCase(side) ? 1 : 0;
        // A TemplateCustomActivity gets a fresh intent carrying order, symbol, price and volume as
        // extras; price and volume stay the strings passed in.
        if (this.context instanceof TemplateCustomActivity) {
            Intent intent = new Intent();
            intent.putExtra("order", order);
            intent.putExtra("Symbol", symbol.toUpperCase());
            intent.putExtra("price", price);
            intent.putExtra("volume", volume);
            ((RealtimeDispatcher) appHolder.helper).post(new IntentEvent(intent));
        } else if (this.context instanceof MainActivity) {
            // MainActivity reuses its own launch intent, so these extras overwrite earlier values
            // and stay on that intent. The order code travels as the event's resultCode rather
            // than as an extra.
            Intent i = ((MainActivity) this.context).getIntent();
            i.putExtra("Symbol", symbol.toUpperCase());
            i.putExtra("price", price);
            i.putExtra("volume", volume);
            RealtimeDispatcher sessionHolder = (RealtimeDispatcher) appHolder.helper;
            ActivityResultEvent activityResultEvent = new ActivityResultEvent();
            activityResultEvent.resultCode = order;
            activityResultEvent.data = i;
            sessionHolder.post(activityResultEvent);
        }
    }

    @JavascriptInterface
    public void androidOpenChrome(String url) {
        String homeUrl = url;
        if (!homeUrl.startsWith("http://") && !homeUrl.startsWith("https://")) {
            homeUrl = "https://" + homeUrl;
        }
        // Only ActivityNotFoundException, thrown when no app handles the VIEW intent, is caught
        // and printed; other exceptions reach the caller.
        try {
            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(homeUrl));
            this.context.startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void androidOpenChromeBrowser(String url) {
        String homeUrl = url;
        // Same scheme rule as androidOpenChrome, but opening is delegated to BrowserLauncher with
        // no exception handling here.
        if (!homeUrl.startsWith("http://") && !homeUrl.startsWith("https://")) {
            homeUrl = "https://" + homeUrl;
        }
        BrowserLauncher.open(this.context, homeUrl);
    }

    @JavascriptInterface
    public void androidAutoDisclaimerAccept(String token) {
        com.google.firebase.perf.config.ScreenHolder fragmentHolder = this.autoAcceptHolder;
        // Same guard and UI-thread hop as androidBackToSetting; the token is passed unchanged to
        // the queued runnable.
        if (fragmentHolder != null) {
            MoreMenuWebFragment dgLogin = (MoreMenuWebFragment) fragmentHolder.screen;
            Activity activity = dgLogin.getActivity();
            if (dgLogin.moreMenuFragment != null && dgLogin.webView != null && activity != null) {
                activity.runOnUiThread(new DispatchRunnable2(10, dgLogin, token));
            }
        }
    }

    @JavascriptInterface
    public void androidAutoDisclaimerDeny() {
        com.google.firebase.perf.config.ScreenHolder fragmentHolder = this.autoDenyHolder;
        // Same guard as the accept path, using the deny holder; no argument is forwarded.
        if (fragmentHolder != null) {
            MoreMenuWebFragment dgLogin = (MoreMenuWebFragment) fragmentHolder.screen;
            Activity activity = dgLogin.getActivity();
            if (dgLogin.moreMenuFragment != null && dgLogin.webView != null && activity != null) {
                activity.runOnUiThread(new DeferredAction(dgLogin, 9));
            }
        }
    }

    @JavascriptInterface
    public void openWebviewActivity(String keyword, int sortOrder) {
        Context c = this.context;
        String link = keyword;
        // Same https prefixing as the browser calls. The link and sortOrder reach
        // TemplateCustomActivity inside a ConfigEntry stored under the webviewData extra.
        if (!link.startsWith("http://") && !link.startsWith("https://")) {
            link = "https://" + link;
        }
        ConfigEntry d = new ConfigEntry(link);
        d.sortOrder = sortOrder;
        Intent intent = new Intent(c, TemplateCustomActivity.class);
        intent.putExtra("webviewData", d);
        // SINGLE_TOP reuses an instance already on top instead of stacking another. The context is
        // cast to Activity, and the result comes back under request code 3.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        ((Activity) c).startActivityForResult(intent, 3);
    }

    @JavascriptInterface
    public void logout() {
        // The dialog's listener is bound to this bridge, and the dialog is shown through
        // fragmentActivity's fragment manager, so that field has to be set.
        LogoutDialogFragment dialog = new LogoutDialogFragment();
        ((LogoutDialogFragment) dialog).listener = new com.google.firebase.perf.config.a_2(this, 3);
        dialog.show(this.fragmentActivity.getSupportFragmentManager(), "LogoutDialogFragment");
    }

    @JavascriptInterface
    public void closeWebview() {
        // Contexts that are not a ComponentActivity are ignored.
        if (this.context instanceof ComponentActivity) {
            if (this.context instanceof MainActivity) {
                MainActivity activity = (MainActivity) this.context;
                // MainActivity never gets a back press here. Something happens only when its page
                // index equals the menu's iconResourceId: sub-index 32 navigates, 35 posts an
                // ActivityPositionRunnable, and any other state returns without effect.
                int idx = Session.getInstance().searchHistory.menuConfig.iconResourceId;
                if (activity.lastPageIndex == idx && activity.lastSubIndex == 32) {
                    activity.navigateTo(idx, 32, false);
                    return;
                } else {
                    if (activity.lastPageIndex == idx && activity.lastSubIndex == 35) {
                        activity.runOnUiThread(new ActivityPositionRunnable(activity, idx));
                        return;
                    }
                    return;
                }
            }
            // Any other ComponentActivity closes the page through its back-press dispatcher, the
            // same route a system back press takes.
            Intent intent = ((Activity) this.context).getIntent();
            intent.getExtras().toString();
            ((ComponentActivity) this.context).getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @JavascriptInterface
    public void acceptDisclaimer() {
        DisclaimerActivity disclaimerActivity = this.disclaimer;
        if (disclaimerActivity != null) {
            disclaimerActivity.finishWithDisclaimerData();
        }
    }

    @JavascriptInterface
    public void captureScreen(String i) {
        androidx.fragment.app.FragmentActivity activity = this.fragmentActivity;
        // Saves the web view's rendering to the gallery, passing the script's string argument
        // through unchanged.
        ScreenCaptureHelper.saveViewToGallery(this.webView, activity, i);
    }

    @JavascriptInterface
    public String getSavedPinByAuthorizedApp() {
        // Unauthorized callers get null, which differs from the empty string returned when pin
        // saving is off, so the script can tell the two cases apart.
        if (!this.pinAuthorized) {
            return null;
        }
        SettingManager savePin = Session.getInstance().settings;
        // With saving enabled, the stored option's label is returned.
        if (savePin.savePin) {
            return savePin.savePinOption.label;
        }
        return "";
    }

    public WebAppBridge(androidx.fragment.app.FragmentActivity fragmentActivity, WebView webView) {
        this.controller = ResultHandler.instance;
        this.fragmentActivity = fragmentActivity;
        // context and fragmentActivity refer to the same activity, so the instanceof checks and
        // the fragment-manager calls see one object.
        this.context = fragmentActivity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void androidshareTechnicalChart(String symbol, String interval) {
        try {
            // Undoes URL encoding from the page, so "A%20B" becomes "A B". Java always supports
            // utf-8, so the catch is not reached in practice.
            symbol = URLDecoder.decode(symbol, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // keep the symbol as it was passed in
        }
        HashMap properties = new HashMap<>();
        properties.put("symbol", symbol);
        // The analytics event is recorded before the activity check, so it is sent even when
        // nothing is shared.
        ApiEvent event = StatBuilderFactory.buildSenseApi("COMMUNITY_SHARE", "TECHNICAL_CHART", properties, FeatureNames.share);
        ActionClient.getInstance().recordEvent(event);
        androidx.fragment.app.FragmentActivity activity = this.fragmentActivity;
        if (activity != null) {
            try {
                // The share id encodes a pipe-joined record of tag, session username, decoded
                // symbol, a yyyyMMddHHmmss timestamp in US locale and the interval, e.g.
                // TechnicalChart|user|ABC|<timestamp>|1D.
                String content = "TechnicalChart|" + Session.getInstance().connection.username + "|" + symbol + "|" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + "|" + interval;
                byte[] b = content.getBytes(StandardCharsets.UTF_8);
                // Flag value 10 combines Base64.URL_SAFE (8) and NO_WRAP (2), giving one line
                // without + or / characters that can go straight into the id query value.
                String base64 = Base64.encodeToString(b, 10);
                // The link prefix is a string resource followed by the stream handler's current
                // host.
                String host = activity.getString(R.string.url_https) + Session.getInstance().streamHandler.getHost();
                CommunityShareActivity.ShareExtra extra = new CommunityShareActivity.ShareExtra();
                extra.title = symbol;
                extra.content = host + "/community/share.jsp?id=" + base64;
                View rootView = activity.getWindow().getDecorView();
                // The whole decor view is captured, not just the web view, and shared with the
                // symbol as title and the link as content.
                ScreenCaptureHelper.saveScreenshotAndShare(activity, rootView, extra);
            } catch (Exception e2) {
                // Any failure while building or sharing is logged and swallowed, so the page sees
                // no error.
                Log.e("ShareChart", "androidshareTechnicalChart: ", e2);
            }
        }
    }

    /**
     * Leaves every field null or false, including controller, so fields have to be assigned before
     * any bridge method is used.
     */
    public WebAppBridge() {
    }

    /** A bridge for a page held outside an activity (the older news detail): no activity to share from. */
    public WebAppBridge(Context context, WebView webView) {
        // Only context, webView and controller are set; fragmentActivity, the holders and
        // disclaimer stay null.
        this.controller = ResultHandler.instance;
        this.context = context;
        this.webView = webView;
    }
}
