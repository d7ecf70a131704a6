package com.brabetix.streaming.link;

import android.net.Uri;

/**
 * The deep link into a broker's app, and that app's package, which also names its store listing
 * when the app is not installed.
 */
public final class ResolveResult {
    public final Uri uri;
    public final String packageName;

    public ResolveResult(Uri uri, String packageName) {
        this.uri = uri;
        this.packageName = packageName;
    }
}
