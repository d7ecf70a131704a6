package bh;

import android.net.Uri;

/**
 * Where an SSO login hands over: the deep link into the broker's app, and that app's id, which
 * also names its store listing when the app is not installed.
 */
public final class SsoResult {
    public Uri uri;
    public String clientId;
}
