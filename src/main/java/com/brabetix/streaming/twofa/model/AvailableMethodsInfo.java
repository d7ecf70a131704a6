/*
 * Holds the server's comma-separated list of available OTP methods and turns it into OtpMethod
 * constants on request.
 */
package com.brabetix.streaming.twofa.model;

import java.util.ArrayList;

import com.brabetix.streaming.twofa.enums.OtpMethod;

import com.google.gson.annotations.SerializedName;

public class AvailableMethodsInfo {

    @SerializedName("availableMethodTypes") private String availableMethodTypes;

    /**
     * Splits on commas, trims each piece and keeps only exact, case-sensitive matches of OTP or
     * DEVICE_OTP, in input order. For example, " OTP, SMS,DEVICE_OTP" yields [OTP, DEVICE_OTP],
     * while "otp" is dropped. Duplicates are kept, and a null field gives an empty list.
     */
    public final ArrayList getAvailableMethods() {
        ArrayList availableMethods = new ArrayList();
        if (availableMethodTypes != null) {
            String[] split = availableMethodTypes.split(",");
            for (String methodName : split) {
                methodName = methodName.trim();
                if (OtpMethod.OTP.name().equals(methodName)) {
                    availableMethods.add(OtpMethod.OTP);
                } else if (OtpMethod.DEVICE_OTP.name().equals(methodName)) {
                    availableMethods.add(OtpMethod.DEVICE_OTP);
                }
            }
        }
        return availableMethods;
    }
}
