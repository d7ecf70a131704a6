package com.brabetix.streaming.mymenu.sense.model;

/**
 * Sense content that the user can like and unlike.
 */
public interface SenseLikeDislikeContent {
    void performLikeContent();

    void performDisLikeContent();
}
