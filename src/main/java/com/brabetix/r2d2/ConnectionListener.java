package com.brabetix.r2d2;

/**
 * Told when the realtime or order server connects or cannot be reached.
 */
public interface ConnectionListener {
    void onConnected();

    void onServerError();

    void onConnectionFailed();
}
