package com.brabetix.streaming.link;

/**
 * Receives the web SSO URL LinkResolver builds. Both methods run on the HTTP thread.
 */
public interface ResolveCallback {
    void onResolveData(ResolveData data);

    void onResolveError();
}
