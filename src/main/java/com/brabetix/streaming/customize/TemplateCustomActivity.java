/*
 * Hosts a configurable web page in a WebView, driven by a ConfigEntry that arrives in the
 * launching intent under "webviewData". onCreate reads that entry to set up the close button, the
 * title bar, the orientation, the bridge's pin flag and the URL, and then wires the WebView's
 * alert, file chooser and permission callbacks. The file chooser and camera flows each span two
 * calls: a WebChromeClient callback stores a pending callback or request in a field, and
 * onActivityResult (code 1) or onRequestPermissionsResult (code 102) completes it later.
 * Registration with the shared ResultHandler lasts from onCreate to onDestroy, and an IntentEvent
 * received in that time sets the result and dispatches back navigation.
 */
package com.brabetix.streaming.customize;

import app.config.ConfigEntry;
import app.binding.FmCustomizeWebviewBinding;
import app.event.IntentEvent;
import app.i18n.OrderStateListener;
import app.menu2.DismissDialogListener;
import app.menu2.PdfDownloadListener;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.notify.FileOpener;
import app.settings.FinishOnBackCallback;
import app.ui.ActionClickListener5;

import analytics.StatTracker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.AppConfig;
import com.brabetix.streaming.util.BackgroundExecutor;
import com.brabetix.streaming.util.EdgeToEdgeUtil;
import com.brabetix.streaming.util.StreamWebViewClient;
import com.brabetix.streaming.util.WebAppBridge;
import com.brabetix.streaming.util.listener.ScreenOrientationListener;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuRelativeLayout;

public class TemplateCustomActivity extends FragmentActivity implements OrderStateListener {

    public static final int REQUEST_NONE = 0;

    public WebView webView;
    public ImageView closeButton;
    public StreamingTopMenuRelativeLayout topMenu;
    public StreamingTextView titleText;
    /**
     * Read in onCreate and onResume: enabled hides the close button, visible shows the title bar
     * with label, sortOrder is the requested orientation, selected becomes the bridge's
     * pinAuthorized flag, key is the URL loaded, and value, when non-null, is tracked on every
     * resume.
     */
    public ConfigEntry webViewData;
    public final ResultHandler eventBus = ResultHandler.instance;
    /**
     * Set in onShowFileChooser, then answered and cleared in onActivityResult; while it is
     * non-null, a new chooser request first answers it with null.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public ScreenOrientationListener orientationListener;
    /**
     * WebView request that waits here for the camera runtime permission result in
     * onRequestPermissionsResult.
     */
    public PermissionRequest pendingPermissionRequest;


    /**
     * The intent must carry webviewData, because its fields are used directly; the configured URL
     * is loaded only after every setting and callback is in place.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, new FinishOnBackCallback(this, 1));

        EdgeToEdgeUtil.enableEdgeToEdge(this);

        FmCustomizeWebviewBinding fmCustomizeWebviewBinding = FmCustomizeWebviewBinding.inflate(getLayoutInflater());
        setContentView((ConstraintLayout) fmCustomizeWebviewBinding.rootLayout);
        webView = (WebView) fmCustomizeWebviewBinding.webView;
        closeButton = (ImageView) fmCustomizeWebviewBinding.customBack;
        topMenu = (StreamingTopMenuRelativeLayout) fmCustomizeWebviewBinding.titleBar;
        titleText = (StreamingTextView) fmCustomizeWebviewBinding.title;
        closeButton.setOnClickListener(new ActionClickListener5(this, 24));

        Intent intent = getIntent();
        webViewData = (ConfigEntry) intent.getSerializableExtra("webviewData");

        if (webViewData.enabled) {
            closeButton.setVisibility(View.GONE);
        }
        if (webViewData.visible) {
            topMenu.setVisibility(View.VISIBLE);
            titleText.setText(webViewData.label);
        }

        int orientation = webViewData.sortOrder;
        // Tablets keep their current orientation; the configured value is applied only on phones.
        if (!BackgroundExecutor.isTablet(this)) {
            setRequestedOrientation(orientation);
        }

        // A listener is created only for these four orientation codes; onResume enables it and
        // onPause disables it, and a null listener leaves the orientation fixed.
        if (orientation == 4 || orientation == 6 || orientation == 7 || orientation == 10) {
            orientationListener = new ScreenOrientationListener(this, 2) {
                @Override
                @SuppressLint("WrongConstant")
                public void onModeChanged(ScreenOrientationListener.OrientationMode currentMode) {
                    TemplateCustomActivity context = TemplateCustomActivity.this;
                    // The listener follows the device only on phones where the system auto-rotate
                    // setting is on; a missing setting counts as on through the default of 1.
                    if (!BackgroundExecutor.isTablet(context)
                            && Settings.System.getInt(context.getContentResolver(), "accelerometer_rotation", 1) == 1) {
                        context.setRequestedOrientation(currentMode.getValue());
                    }
                }
            };
        }

        eventBus.addDelivery(this);

        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkLoads(false);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        // File and content access are on, while scripts in file URLs can read neither other files
        // nor other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setMediaPlaybackRequiresUserGesture(false);

        // Passing true also clears the disk cache, so each opening fetches the page again.
        webView.clearCache(true);

        String userAgentString = webView.getSettings().getUserAgentString();
        // Every "Safari" substring is removed; for example "Mobile Safari/N" becomes "Mobile /N"
        // before the app suffix is appended.
        userAgentString = userAgentString.replace("Safari", "");

        webView.getSettings().setUserAgentString(userAgentString + "-StreamingAndroid" + AppConfig.getUserAgentSuffix(this));
        webView.setWebViewClient(new StreamWebViewClient(this, true));
        webView.setDownloadListener(new PdfDownloadListener(this));

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                final AlertDialog alertDialog;
                final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("Alert")
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DismissDialogListener());
                alertDialog = builder.create();
                alertDialog.show();
                result.confirm();
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                ValueCallback<Uri[]> callback = TemplateCustomActivity.this.filePathCallback;
                if (callback != null) {
                    callback.onReceiveValue(null);
                }
                TemplateCustomActivity.this.filePathCallback = filePathCallback;
                startActivityForResult(fileChooserParams.createIntent(), 1);
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                TemplateCustomActivity activityContext = TemplateCustomActivity.this;
                activityContext.pendingPermissionRequest = request;
                for (String resource : request.getResources()) {
                    if (resource.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                        new AlertDialog.Builder(activityContext)
                                .setMessage(request.getOrigin() + "\n" + java.util.Arrays.toString(request.getResources()))
                                .setCancelable(false)
                                .setNegativeButton("Deny", (dialog, which) -> request.deny())
                                .setPositiveButton("Allow", (dialog, which) -> {
                        // If the camera permission is already held, the grant is immediate;
                        // otherwise the request waits for code 102 in onRequestPermissionsResult.
                        if (androidx.core.content.ContextCompat.checkSelfPermission(activityContext,
                                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            request.grant(request.getResources());
                        } else {
                            activityContext.pendingPermissionRequest = request;
                            androidx.core.app.ActivityCompat.requestPermissions(activityContext,
                                    new String[]{Manifest.permission.CAMERA},
                                    102);
                        }
                                })
                                .show();
                        return;
                    }
                }
                request.deny();
            }
        });

        WebAppBridge bridge = new WebAppBridge(this, webView);
        bridge.pinAuthorized = webViewData.selected;
        // The page reaches the bridge under the interface name kept in string resources.
        webView.addJavascriptInterface(bridge, getString(R.string.js_interface_class_name));

        closeButton.setEnabled(true);

        String url = webViewData.key;
        webView.loadUrl(url);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((RealtimeDispatcher) eventBus.helper).signalDoNothing();

        if (webViewData.value != null) {
            StatTracker.getInstance().track(webViewData.value, true);
        }
        if (orientationListener != null) {
            orientationListener.enable();
        }
    }

    @Override
    public final void onPause() {
        ((RealtimeDispatcher) eventBus.helper).signalConnectPull();
        super.onPause();
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && this.filePathCallback != null) {
            Uri[] resultUris = null;
            if (resultCode == RESULT_OK && data != null) {
                String stringDataURL = data.getDataString();
                if (stringDataURL != null && FileOpener.checkNotFromCloud(this, Uri.parse(stringDataURL))) {
                    resultUris = new Uri[]{Uri.parse(stringDataURL)};
                }
            }
            filePathCallback.onReceiveValue(resultUris);
            filePathCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 102) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (permission.equals(Manifest.permission.CAMERA)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        pendingPermissionRequest.grant(pendingPermissionRequest.getResources());
                    } else {
                        pendingPermissionRequest.deny();
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        webView.destroy();
        webView = null;
        eventBus.removeDelivery(this);
    }

    /**
     * Received through the ResultHandler registration: the event's intent becomes the RESULT_OK
     * result, the close button is disabled, and back navigation goes to the callbacks registered
     * in onCreate.
     */
    public void onEventMainThread(IntentEvent intentEvent) {
        setResult(RESULT_OK, intentEvent.intent);
        webView.clearCache(true);
        closeButton.setEnabled(false);
        getOnBackPressedDispatcher().onBackPressed();
    }

    // The views under the names TemplateCustomActivity_ViewBinding fills.
    public StreamingTextView title;
    public View titleBar;
}
