package com.brabetix.streaming.link;

/**
 * The web SSO URL, with the encrypted login parameters in its query.
 */
public final class ResolveData {
    public final String url;

    public ResolveData(String url) {
        this.url = url;
    }
}
