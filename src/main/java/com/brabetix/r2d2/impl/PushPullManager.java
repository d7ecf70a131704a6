package com.brabetix.r2d2.impl;

/**
 * The legacy push/pull engine as MyTouchScreen drives it; PushPullManagerImpl implements it.
 */
public interface PushPullManager {
    void setInterval(int newInterval);

    void start();

    void pause();

    void resume();

    void stop();

    void initialPush();

    void forcePull();
}
