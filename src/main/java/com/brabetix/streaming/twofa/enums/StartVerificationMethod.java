package com.brabetix.streaming.twofa.enums;

/**
 * The verification step the server asks for next during a 2FA login.
 */
public enum StartVerificationMethod {
    PASSWORD,
    PDPA,
    DEVICE
}
