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
    REGISTER_DEVICE;

    /** The action of the same name as a TwoFaData toggle state (ENABLE, DISABLE or HIDE); null stays null. */
    public static TwoFaAction of(ToggleState state) {
        return state == null ? null : valueOf(state.name());
    }
}
