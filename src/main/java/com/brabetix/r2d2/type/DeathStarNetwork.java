package com.brabetix.r2d2.type;

/**
 * Which way the legacy engine (PushPullManagerImpl) gets its data right now.
 */
public enum DeathStarNetwork {
    PUSH, PULL, SWITCHING, DISCONNECTED
}
