package com.brabetix.streaming.twofa.enums;

/**
 * Whether the user may edit the 2FA phone number (the broker is in canEditPhoneNumberBrokers).
 */
public enum ChangeTelNoFlag {
    ENABLE,
    DISABLE
}
