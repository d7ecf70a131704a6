/*
 * Three states a toggle can take: enabled, disabled or hidden.
 */
package com.brabetix.streaming.twofa.enums;

public enum ToggleState {
    ENABLE,
    DISABLE,
    HIDE
}
