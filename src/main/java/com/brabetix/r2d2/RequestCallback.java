package com.brabetix.r2d2;

/** Told when a request of the screen failed before a reply could be used. */
public interface RequestCallback {
    /** The request could not reach the server. */
    void onConnectionError();

    /** The server answered, but not with a readable reply. */
    void onFailure();
}
