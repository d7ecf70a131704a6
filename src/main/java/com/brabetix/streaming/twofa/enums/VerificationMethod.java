package com.brabetix.streaming.twofa.enums;

import w7.b_2;

/**
 * VerifyParameter hard-codes the string PASSWORD, so that constant's annotation value must stay as
 * written.
 */
public enum VerificationMethod {
    @b_2("PASSWORD") PASSWORD,
    @b_2("PDPA") PDPA,
    @b_2("DEVICE") DEVICE;

}
