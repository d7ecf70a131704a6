package com.brabetix.streaming.link;

/**
 * Receives the deep link LinkResolver builds for a broker's app. Both methods run on the HTTP
 * thread.
 */
public interface LinkCallback {
    void onLinkResolved(ResolveResult result);

    void onLinkError(String code);
}
