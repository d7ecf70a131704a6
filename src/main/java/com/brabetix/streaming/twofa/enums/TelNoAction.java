/*
 * Lists two phone-number actions: migrating a number and adding a new one.
 */
package com.brabetix.streaming.twofa.enums;

public enum TelNoAction {
    MIGRATION,
    ADD_TEL_NO;
}
