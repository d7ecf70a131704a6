package com.brabetix.streaming.buysell.dialog;

/**
 * Names the screen a TimePickerAlertDialog writes its picked time into. Kind 8 is the derivatives
 * form's valid-till time (the target is a BuySellDerivFragment).
 */
public final class TokenCallback {
    public final Object target;
    public final int kind;

    public TokenCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
