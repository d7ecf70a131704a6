/*
 * The two one-time-password methods that AvailableMethodsInfo recognises in the server's method
 * list.
 */
package com.brabetix.streaming.twofa.enums;

public enum OtpMethod {
    DEVICE_OTP,
    OTP
}
