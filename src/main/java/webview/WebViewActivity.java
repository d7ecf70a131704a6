/*
 * Base screen hosting one WebView. The final onCreate inflates the layout, configures zoom,
 * JavaScript, storage, user agent and clients, and registers the JavaScript bridge. Only then does
 * it call the subclass's setupContent, so subclasses load their page into a fully configured view.
 * setupContent is the single hook left to subclasses.
 */
package webview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.AppConfig;
import com.brabetix.streaming.util.EdgeToEdgeUtil;
import com.brabetix.streaming.util.StreamWebViewClient;
import com.brabetix.streaming.util.WebAppBridge;

import app.binding.FmCustomizeWebviewBinding;
import app.pagemenu.DialogClickListener;
import app.ui.SecondaryClickListener;

public abstract class WebViewActivity extends FragmentActivity {

    public static final int REQUEST_CODE = 0;
    public ImageView backButton;
    public WebView webView;

    /**
     * Replaces the WebView's default alert with a non-cancelable app dialog.
     */
    public static final class AlertChromeClient extends WebChromeClient {
        @Override
        public final boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            builder.setTitle("Alert").setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogClickListener(2));
            builder.create().show();
            // The result is confirmed right after the dialog is shown, so page script continues
            // without waiting for OK; returning true stops the WebView from showing its own alert.
            jsResult.confirm();
            return true;
        }
    }

    public abstract void setupContent();

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeUtil.enableEdgeToEdge(this);
        FmCustomizeWebviewBinding binding = FmCustomizeWebviewBinding.inflate(getLayoutInflater());
        setContentView((ConstraintLayout) binding.rootLayout);
        this.webView = (WebView) binding.webView;
        ImageView imageView = (ImageView) binding.customBack;
        this.backButton = imageView;
        imageView.setOnClickListener(new SecondaryClickListener(this, 19));
        // The back button starts hidden.
        this.backButton.setVisibility(View.GONE);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setBlockNetworkLoads(false);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // true also deletes the disk-cached files, so each onCreate starts with an empty WebView
        // cache.
        this.webView.clearCache(true);
        // Every "Safari" substring is removed from the default agent, then "-StreamingAndroid" and
        // AppConfig's suffix are appended, e.g. "... Mobile Safari/x" ends as "... Mobile
        // /x-StreamingAndroid" followed by the suffix.
        this.webView.getSettings().setUserAgentString(new StringBuilder(this.webView.getSettings().getUserAgentString().replace("Safari", "")).append("-StreamingAndroid").append(AppConfig.getUserAgentSuffix(this)).toString());
        this.webView.setWebViewClient(new StreamWebViewClient(this, true));
        this.webView.setDownloadListener(new DownloadHandler(this));
        this.webView.setWebChromeClient(new AlertChromeClient());
        WebView webView = this.webView;
        // The bridge is exposed to page JavaScript under the name held in the
        // js_interface_class_name string resource.
        webView.addJavascriptInterface(new WebAppBridge(this, webView), getString(R.string.js_interface_class_name));
        setupContent();

    }
}
