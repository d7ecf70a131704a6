/*
 * Shows a web page passed in the launch intent inside a WebView and returns to the caller when the
 * user closes it or the page signals completion. onCreate checks that the layout holds every
 * required view, then configures the WebView with its clients and script bridges, and loads the
 * URL last. The service query parameter of the page URL is kept and reported through the StatData
 * methods. The shared ResultHandler's RealtimeDispatcher is paused in onPause and resumed in
 * onResume. An IntentEvent delivered to onEventMainThread sets an OK result and then leaves
 * through the back dispatcher.
 */
package com.brabetix.streaming.moremenu.disclaimer.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import app.sense.action.ActionClient;
import analytics.StatData;
import analytics.StatTracker;
import app.payoff.ActionClickListener;
import app.disclaimer.DisclaimerBackCallback;
import app.disclaimer.DisclaimerChromeClient;
import app.disclaimer.DisclaimerDownloadListener;
import app.event.IntentEvent;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.i18n.OrderStateListener;
import app.model5.SerializableText;
import com.brabetix.streaming.twofa.data.TwoFaDisclaimerData;
import app.listeners2.ConfigurableWebViewClient;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.AppConfig;
import com.brabetix.streaming.util.BackgroundExecutor;
import com.brabetix.streaming.util.DisclaimerJsBridge;
import com.brabetix.streaming.util.EdgeToEdgeUtil;
import com.brabetix.streaming.util.StreamWebViewClient;
import com.brabetix.streaming.util.WebAppBridge;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuRelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DisclaimerActivity extends FragmentActivity implements OrderStateListener, StatData {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Value of the launch URL's service query parameter. It stays null when the URL has none or
     * cannot be queried, and getAttributes then leaves it out.
     */
    public String serviceName;
    public WebView webView;
    public ImageView closeButton;
    /**
     * Shared singleton whose helper is cast to RealtimeDispatcher, so it can be paused and resumed
     * along with this activity's lifecycle.
     */
    public final ResultHandler resultHandler = ResultHandler.instance;

    // File chooser callback
    public ValueCallback<Uri[]> fileChooserCallback;

    @Override
    public String getType() {
        return "DISCLAIMER";
    }

    @Override
    public Map<String, String> getAttributes() {
        HashMap<String, String> attributes = new HashMap<>();
        if (serviceName != null && !serviceName.isEmpty()) {
            attributes.put("service", serviceName);
        }
        return attributes;
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept the views that this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the views are built, so every back press goes through
        // DisclaimerBackCallback, including the one triggered from onEventMainThread.
        getOnBackPressedDispatcher().addCallback(this, new DisclaimerBackCallback(this));

        EdgeToEdgeUtil.enableEdgeToEdge(this);

        View view = getLayoutInflater().inflate(R.layout.fm_discliamer_webview, null, false);
        // Every required view must be present; otherwise fail with the missing view's name
        int missingId = R.id.custom_back;
        ImageView backView = ViewBindings.findChildViewById(view, R.id.custom_back);
        if (backView != null) {
            // missingId is advanced before each lookup so that a failed lookup names that view in
            // the exception. For example, a layout without custom_webview reaches the throw with
            // missingId set to R.id.custom_webview.
            missingId = R.id.custom_webview;
            WebView customWebView = ViewBindings.findChildViewById(view, R.id.custom_webview);
            if (customWebView != null) {
                // The layout root must be a RelativeLayout; any other root type fails this cast
                // with ClassCastException.
                RelativeLayout rootView = (RelativeLayout) view;
                missingId = R.id.termAndConditionTitle;
                // The title views are only checked for presence; nothing else in this class uses
                // them.
                if (ViewBindings.findChildViewById(view, R.id.termAndConditionTitle) != null) {
                    missingId = R.id.title_bar;
                    if (ViewBindings.findChildViewById(view, R.id.title_bar) != null) {
                        setContentView(rootView);
                        webView = customWebView;
                        closeButton = backView;

                        closeButton.setOnClickListener(new ActionClickListener(this, 15));

                        resultHandler.addDelivery(this);

                        // The launch intent must carry a SerializableText under
                        // WEBVIEW_URL_DISCLAIMER. Its text is parsed here and also loaded at the
                        // end.
                        SerializableText url = (SerializableText) getIntent().getSerializableExtra(
                                "WEBVIEW_URL_DISCLAIMER");

                        String urlParameter = url.text;
                        // getQueryParameter throws UnsupportedOperationException for opaque URIs
                        // such as mailto: ones. Catching it leaves serviceName null instead of
                        // aborting the screen.
                        try {
                            Uri uri = Uri.parse(urlParameter);
                            serviceName = uri.getQueryParameter("service");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        closeButton.setVisibility(View.VISIBLE);
                        // Chart redirect pages get a white close icon at 60% opacity in place of
                        // the layout's default icon.
                        if (url.text.contains("C00_ChartRedirect.jsp")) {
                            closeButton.setImageDrawable(getResources().getDrawable(R.drawable.closebutton_white));
                            closeButton.setAlpha(0.6f);
                        }

                        closeButton.setEnabled(true);

                        webView.getSettings().setSupportZoom(true);
                        webView.getSettings().setBuiltInZoomControls(true);
                        webView.getSettings().setDisplayZoomControls(false);
                        webView.getSettings().setJavaScriptEnabled(true);

                        webView.getSettings().setBlockNetworkLoads(false);
                        webView.getSettings().setUseWideViewPort(true);
                        webView.getSettings().setDomStorageEnabled(true);
                        webView.getSettings().setDatabaseEnabled(true);
                        // Drops cached resources, disk files included, before the first load.
                        webView.clearCache(true);

                        // Set user agent
                        String old = webView.getSettings().getUserAgentString().replace("Safari", "");
                        // Every "Safari" substring is removed from the default agent, and
                        // "-StreamingAndroid" plus the configured suffix is appended with no
                        // space. A default containing "Mobile Safari/..." therefore becomes
                        // "Mobile /...", followed by the tag.
                        webView.getSettings().setUserAgentString(
                                new StringBuilder(old).append("-StreamingAndroid").append(AppConfig.getUserAgentSuffix(this))
                                        .toString());

                        webView.setWebViewClient(new ConfigurableWebViewClient(1));
                        webView.setDownloadListener(new DisclaimerDownloadListener(this));
                        webView.setWebChromeClient(new DisclaimerChromeClient(this));
                        webView.setWebViewClient(new StreamWebViewClient(this, true));

                        final WebAppBridge webAppInterface = new WebAppBridge(this, webView);
                        webAppInterface.disclaimer = this;
                        // Both bridges are registered before loadUrl because WebView injects
                        // JavaScript interfaces only on the next page load. Each bridge holds a
                        // reference to this activity, so page scripts can call back into it.
                        webView.addJavascriptInterface(webAppInterface, getString(R.string.js_interface_class_name));

                        DisclaimerJsBridge jsInterface = new DisclaimerJsBridge();
                        jsInterface.activity = this;
                        webView.addJavascriptInterface(jsInterface, getString(R.string.js_interface_native_android));

                        // Lock to portrait unless the device is a tablet
                        if (!BackgroundExecutor.isTablet(this)) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }

                        // Loaded last, so the settings, clients, user agent and both bridges are
                        // all in place for the first page.
                        webView.loadUrl(url.text);
                        // Returning here skips the throw below, which is reached only when one of
                        // the nested lookups failed.
                        return;
                    }
                }
            }
        }
        // getResourceName gives the full resource name of the first missing view for the exception
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** The close button leaves without accepting: the caller gets no result data. */
    public final void backToMain() {
        finish();
    }

    /**
     * Finishes with RESULT_OK. The result intent carries TWO_FA_DISCLAIMER_DATA only when the
     * launch intent had it; otherwise it has no extras.
     */
    public final void finishWithDisclaimerData() {
        Intent resultIntent = new Intent();

        Intent intent = getIntent();
        TwoFaDisclaimerData disclaimerData = intent.hasExtra(
                "TWO_FA_DISCLAIMER_DATA") ? (TwoFaDisclaimerData) intent.getSerializableExtra(
                "TWO_FA_DISCLAIMER_DATA") : null;
        if (disclaimerData != null) {
            resultIntent.putExtra("TWO_FA_DISCLAIMER_DATA", disclaimerData);
        }

        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public List<String> getSymbols() {
        return null;
    }

    /**
     * Adopts the event's intent as the OK result and clears the WebView cache. It then disables
     * the close button so it cannot fire again, and leaves through the back dispatcher.
     */
    public void onEventMainThread(IntentEvent event) {
        Intent intent = event.intent;

        setResult(RESULT_OK, intent);

        webView.clearCache(true);
        closeButton.setEnabled(false);
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Pauses the shared dispatcher before the framework pause. onResume resumes it after
     * super.onResume, so the two calls stay paired for each time the screen is visible.
     */
    @Override
    public final void onPause() {
        ((RealtimeDispatcher) resultHandler.helper).pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Records the visit through StatTracker, which receives this activity as its StatData.
        StatTracker.getInstance().track(this, false);

        ActionClient client = ActionClient.getInstance();
        // While an ActionClient session is active, its scheduler is cancelled each time this
        // screen comes to the front.
        if (client.isSessionActive()) {
            client.scheduler.cancel();
        }
        ((RealtimeDispatcher) resultHandler.helper).resume();
    }
}
