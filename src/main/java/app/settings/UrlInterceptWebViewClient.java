/*
 * Marks the owning fragment as navigatedAway whenever the WebView is about to load a URL that
 * ThemeFiles does not whitelist, then hands the URL to StreamWebViewClient.
 */
package app.settings;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.util.StreamWebViewClient;
import com.brabetix.streaming.util.ThemeFiles;

public final class UrlInterceptWebViewClient extends StreamWebViewClient {
    public final MoreMenuWebFragment owner;

    public UrlInterceptWebViewClient(MoreMenuWebFragment fragment, FragmentActivity activity) {
        super(activity, true);
        this.owner = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!ThemeFiles.isWhitelistedUrl(url)) {
            this.owner.navigatedAway = true;
        }
        super.shouldOverrideUrlLoading(view, url);
        // Always returns true, so the WebView never starts the load itself; what happens to the
        // URL is left to the superclass call above.
        return true;
    }
}
