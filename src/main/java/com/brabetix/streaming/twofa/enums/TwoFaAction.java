package com.brabetix.streaming.twofa.enums;

/**
 * Why the 2FA screens are opened: to turn 2FA on or off, to register this device, for the
 * migration to 2FA, or from PC login where the 2FA setting is hidden.
 */
public enum TwoFaAction {
    ENABLE,
    DISABLE,
    HIDE,
    MIGRATION,
    REGISTER_DEVICE
}
