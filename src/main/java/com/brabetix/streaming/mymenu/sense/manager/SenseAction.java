package com.brabetix.streaming.mymenu.sense.manager;

/**
 * Four actions a user can take on a sense item.
 */
public enum SenseAction {
    LIKE,
    UNLIKE,
    HIDE_FROM_SCREEN,
    NOT_A_FAN
}
