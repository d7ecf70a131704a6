/*
 * Hands every link a WebView tries to open to an outside app through an ACTION_VIEW intent,
 * instead of loading it in place.
 */
package com.brabetix.streaming.moremenu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ExternalLinkWebViewClient extends WebViewClient {

    public final Context context;

    public ExternalLinkWebViewClient(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        String formatedUrl = newsDetailUrl(url);

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(formatedUrl));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

        // Returning true stops the WebView from loading the URL itself. This holds even when no
        // app could open the URL and the exception was only logged.
        return true;
    }

    private String newsDetailUrl(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
        }
        return url;
    }
}
