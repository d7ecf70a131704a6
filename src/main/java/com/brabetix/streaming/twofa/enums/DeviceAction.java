/*
 * Lists two device actions: migrating a device and registering a new one.
 */
package com.brabetix.streaming.twofa.enums;

public enum DeviceAction {
    MIGRATION,
    REGISTER_DEVICE;
}
