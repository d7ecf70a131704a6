package com.brabetix.streaming.twofa.enums;

import w7.b_2;

/**
 * Each annotation value equals its constant name; keep them equal when renaming or adding actions.
 */
public enum LoginAction {
    @b_2("LOGIN") LOGIN,
    @b_2("REGISTER_DEVICE") REGISTER_DEVICE;

}
