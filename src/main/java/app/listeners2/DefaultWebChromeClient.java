package app.listeners2;

import android.webkit.WebChromeClient;

/**
 * No overrides, so the platform's default WebChromeClient behaviour applies.
 */
public final class DefaultWebChromeClient extends WebChromeClient {
}
