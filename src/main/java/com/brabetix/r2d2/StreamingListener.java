package com.brabetix.r2d2;

/**
 * Marks a subscriber of R2d2Client's own bus (see R2d2Client's listener methods): its public
 * onEvent* methods receive the client's events. onStreamingReady is the listener's stream-ready hook.
 */
public interface StreamingListener {
    void onStreamingReady();
}
