package com.brabetix.streaming.twofa.enums;

import w7.b_2;

/**
 * Single-letter codes. A value other than U, A or W has no constant here.
 */
public enum TelNoStatusCode {
    @b_2("U") U,
    @b_2("A") A,
    @b_2("W") W;

}
