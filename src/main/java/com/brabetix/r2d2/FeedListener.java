package com.brabetix.r2d2;

/**
 * Marks a subscriber of R2d2Client's bus that takes one feed's messages in its onEvent* methods.
 */
public interface FeedListener {
    String getFeedName();

    boolean isFeedCached();
}
