/*
 * Maps server error code strings such as "U-107" to named constants. lookup compares its argument
 * with each constant's code in declaration order, ignoring case. It returns the first match, so
 * "u-607" gives REACH_MAX_AUTH. It returns null when nothing matches, including when the argument
 * is null, because equalsIgnoreCase(null) is false.
 */
package com.brabetix.streaming.twofa.enums;

public enum ErrorCode {

    LOCK_BY_ADMIN("U-107"),
    INVALID_CAPTCHA("U-605"),
    REACH_MAX_AUTH("U-607"),
    NO_METHOD_AVAILABLE("U-606");

    ErrorCode(String value) {
        this.value = value;
    }

    String value;

    public static ErrorCode lookup(String value) {
        if (LOCK_BY_ADMIN.value.equalsIgnoreCase(value)) {
            return LOCK_BY_ADMIN;
        }
        if (INVALID_CAPTCHA.value.equalsIgnoreCase(value)) {
            return INVALID_CAPTCHA;
        }
        if (REACH_MAX_AUTH.value.equalsIgnoreCase(value)) {
            return REACH_MAX_AUTH;
        }
        if (NO_METHOD_AVAILABLE.value.equalsIgnoreCase(value)) {
            return NO_METHOD_AVAILABLE;
        }
        return null;
    }
}
